/*
 * Binds two SelectField rows through FieldAdapter in a RecyclerView on a real activity and checks
 * each row's views. The three-choice field shows a spinner whose selections reach its subject. The
 * one-choice field hides the spinner and shows its value as plain text in the disabled colour.
 */
package com.shopify.mobile.lib.ui;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.velrevo.designcard.cardvisit.R;
import com.velrevo.designcard.cardvisit.ui.FieldAdapter;
import com.velrevo.designcard.cardvisit.ui.logic.SelectField;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FieldAdapterTest {

    @Test
    public void aFieldWithChoicesShowsASpinnerAndOneChoiceShowsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PublishSubject<String> sizeSink = PublishSubject.create();
        // Subscribing before the list is bound captures the selection reported when the spinner
        // first appears.
        TestObserver<String> selected = sizeSink.test();
        // Index 1 is "M", the first value the test expects from the subject.
        SelectField size = new SelectField("Size", adapter(activity, "S", "M", "L"), 1, sizeSink);
        // A single choice, built with an extra false argument. Its row is expected to show text
        // instead of a spinner.
        SelectField colour = new SelectField("Colour", adapter(activity, "Red"), 0, PublishSubject.create(), false);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new FieldAdapter(R.layout.layout_field_row, new SelectField[]{size, colour}));
        activity.setContentView(list);
        // Idling the main looper lets the RecyclerView lay out and bind both rows before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        View sizeRow = list.getChildAt(0);
        Spinner spinner = sizeRow.findViewById(R.id.contentSpinner);
        assertEquals("Size", ((TextView) sizeRow.findViewById(R.id.captionTextView)).getText().toString());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, sizeRow.findViewById(R.id.contentEmpty).getVisibility());
        // Index 2 is "L".
        spinner.setSelection(2);
        // Running the looper again lets the new selection be reported before the values are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The spinner reports its initial selection, then the chosen one.
        assertEquals("M", selected.values().get(0));
        // Reading the last value keeps the check true however many reports come between the first
        // and the chosen one.
        assertEquals("L", selected.values().get(selected.valueCount() - 1));

        View colourRow = list.getChildAt(1);
        TextView text = colourRow.findViewById(R.id.contentEmpty);
        assertEquals(View.GONE, colourRow.findViewById(R.id.contentSpinner).getVisibility());
        assertEquals("Red", text.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.disabled), text.getCurrentTextColor());
    }

    private static ArrayAdapter<String> adapter(Activity activity, String... values) {
        return new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, Arrays.asList(values));
    }
}
