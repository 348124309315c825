/*
 * Robolectric tests that check the generated R class against the resources it points to. One test
 * maps every id back to its own type and name. The others load one sample entry of each kind and
 * check its value. All tests share one application context and its Resources, and they need no
 * call order.
 */
package com.belrenor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyIdOfRNamesAResourceOfItsOwnTypeAndName() throws Exception {
        int ids = 0;
        // Each nested class of R is one resource type, and each field is an id; getInt(null) reads
        // it because the fields are static.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // For example, R.string.sdm_btn_cancel must resolve to
                // "com.belrenor.sdk:string/sdm_btn_cancel".
                String expected = "com.belrenor.sdk:" + type.getSimpleName() + "/" + field.getName();
                assertEquals(expected, resources.getResourceName(field.getInt(null)));
                ids++;
            }
        }
        // Adding or removing any resource changes this total and fails the test.
        assertEquals(739, ids);
    }

    @Test
    public void stringReadsItsText() {
        assertEquals("Cancel", resources.getString(R.string.sdm_btn_cancel));
    }

    @Test
    public void colourReadsTheValueItsNameGives() {
        assertEquals(0x40000000, resources.getColor(R.color.sdm_color_40000000, null));
    }

    @Test
    public void dimensionReadsInDp() {
        float density = resources.getDisplayMetrics().density;
        // getDimension returns pixels, so 44dp becomes 44 times the density, which is 44.0 at
        // density 1; 0.01 absorbs float rounding.
        assertEquals(44 * density, resources.getDimension(R.dimen.sdm_confirm_dialog_btn_height), 0.01f);
    }

    @Test
    public void drawableIsABlankPlaceholder() {
        Drawable drawable = context.getDrawable(R.drawable.sdm_core_loading);
        assertTrue(drawable instanceof ColorDrawable);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) drawable).getColor());
    }

    @Test
    public void layoutInflatesIntoAParent() {
        // A parent with attachToRoot false lets the root's layout attributes build LayoutParams
        // without adding the view to it; with no parent, getLayoutParams would be null.
        View view = LayoutInflater.from(context).inflate(R.layout.sdm_confirm, new FrameLayout(context), false);
        assertTrue(view instanceof FrameLayout);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
    }

    @Test
    public void styleHoldsItsItem() {
        TypedArray attributes = context.obtainStyledAttributes(R.style.sdm_myoffer_single_line, new int[] {android.R.attr.singleLine});
        assertTrue(attributes.getBoolean(0, false));
        // Recycling must come after reading the value, since the array is not used afterwards.
        attributes.recycle();
    }

    @Test
    public void xmlParsesToPaths() throws Exception {
        XmlResourceParser parser = resources.getXml(R.xml.sdm_file_paths);
        // This skips START_DOCUMENT and any other events up to the first element tag.
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        assertEquals("paths", parser.getName());
    }
}
