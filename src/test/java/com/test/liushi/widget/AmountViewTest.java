/*
 * Checks AmountView, a counter with decrease and increase buttons that keeps its value between 1
 * and a maximum, which is 10 unless changed. The value is shown as text, or as an edit field when
 * the amountViewEditable attribute is true. The buttons stop at the bounds and dim the one whose
 * edge was reached, typed text is pulled back into range, and setTextNumber and setMaximum change
 * the value and the cap from code.
 */
package com.test.liushi.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.test.liushi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmountViewTest {

    private static AmountView amountView(boolean editable) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attribute set carries only amountViewEditable, given as the text true or false, and
        // that choice picks which field is shown.
        return new AmountView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.amountViewEditable, String.valueOf(editable)).build());
    }

    private static void click(AmountView view, int id, int times) {
        for (int i = 0; i < times; i++) {
            view.findViewById(id).performClick();
        }
    }

    @Test
    public void buttonsStayWithinOneAndTheMaximum() {
        AmountView view = amountView(false);
        TextView text = view.findViewById(R.id.amount_view_tv);
        View decrease = view.findViewById(R.id.amount_view_iv_decrease);
        View increase = view.findViewById(R.id.amount_view_iv_increase);
        assertEquals(View.VISIBLE, text.getVisibility());

        // The value cannot go below 1; at that bottom, the decrease button drops to alpha 0.3.
        click(view, R.id.amount_view_iv_decrease, 2);
        assertEquals(1, view.getAmount());
        assertEquals(0.3f, decrease.getAlpha(), 0.001f);

        // From 1, twelve increases stop at 10; increase dims, and decrease is back to full alpha.
        click(view, R.id.amount_view_iv_increase, 12);
        assertEquals(10, view.getAmount());
        assertEquals("10", text.getText().toString());
        assertEquals(0.3f, increase.getAlpha(), 0.001f);
        assertEquals(1f, decrease.getAlpha(), 0.001f);

        // made in code, without attributes: the plain text, which setTextNumber sets
        AmountView plain = new AmountView(view.getContext());
        plain.setTextNumber(3);
        assertEquals(3, plain.getAmount());
        assertEquals("3", ((TextView) plain.findViewById(R.id.amount_view_tv)).getText().toString());

        // With the cap lowered to 4, nine decreases take the value from 10 to 1 and nine increases
        // then stop at 4.
        view.setMaximum(4);
        click(view, R.id.amount_view_iv_decrease, 9);
        click(view, R.id.amount_view_iv_increase, 9);
        assertEquals(4, view.getAmount());
        assertEquals("4", text.getText().toString());
    }

    @Test
    public void typedAmountsAreClampedInTheEditableField() {
        AmountView view = amountView(true);
        EditText field = view.findViewById(R.id.amount_view_et);
        assertEquals(View.VISIBLE, field.getVisibility());

        // 15 is above the cap of 10, so the field is rewritten to 10.
        field.setText("15");
        assertEquals(10, view.getAmount());
        assertEquals("10", field.getText().toString());

        // Empty text and 0 both become 1, the minimum, and the field is rewritten to show it.
        field.setText("");
        assertEquals(1, view.getAmount());
        assertEquals("1", field.getText().toString());
        field.setText("0");
        assertEquals(1, view.getAmount());
        assertEquals("1", field.getText().toString());

        // setTextNumber also updates the edit field, and the buttons continue from the set value,
        // so 7 plus one increase is 8.
        view.setTextNumber(7);
        click(view, R.id.amount_view_iv_increase, 1);
        assertEquals(8, view.getAmount());
        assertEquals("8", field.getText().toString());
    }
}
