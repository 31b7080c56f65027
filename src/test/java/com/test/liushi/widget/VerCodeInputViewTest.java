/*
 * Builds a VerCodeInputView inside a Robolectric activity, walks its view tree to find the four
 * digit boxes and the EditText that takes the typing, then sets texts of several lengths and
 * checks which box shows which digit and when the complete listener fires.
 */
package com.test.liushi.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerCodeInputViewTest {

    /**
     * Depth-first walk that sorts the views into the two lists in layout order. EditText is tested
     * before TextView because an EditText is also a TextView and would otherwise be counted as a
     * box.
     */
    private static void collect(View view, List<TextView> boxes, List<EditText> inputs) {
        if (view instanceof EditText) {
            inputs.add((EditText) view);
        } else if (view instanceof TextView) {
            boxes.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), boxes, inputs);
            }
        }
    }

    @Test
    public void completesOnlyWhenFourCharactersAreIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerCodeInputView view = new VerCodeInputView(activity, null);
        view.setAutoWidth();
        // Records every code passed to the listener, so the asserts check both whether it fired
        // and how often.
        final List<String> completed = new ArrayList<>();
        view.setOnCompleteListener(new VerCodeInputView.OnCompleteListener() {
            @Override
            public void onComplete(String code) {
                completed.add(code);
            }
        });
        List<TextView> boxes = new ArrayList<>();
        List<EditText> inputs = new ArrayList<>();
        collect(view, boxes, inputs);
        assertEquals(4, boxes.size());
        EditText input = inputs.get(0);

        input.setText("123");
        assertEquals("[]", completed.toString());
        assertEquals("3", boxes.get(2).getText().toString());
        assertEquals("", boxes.get(3).getText().toString());

        // a fifth character is cut off
        input.setText("56789");
        assertEquals("[5678]", completed.toString());
        assertEquals("8", boxes.get(3).getText().toString());

        // Cutting the text to two characters must clear the third box without firing the listener
        // again, so the list still holds its one entry.
        input.setText("56");
        assertEquals("[5678]", completed.toString());
        assertEquals("", boxes.get(2).getText().toString());
    }
}
