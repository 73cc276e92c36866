/*
 * Inflates LayoutNasDescV2Binding under Robolectric with the application's LayoutInflater, then
 * checks that the root view and both status views, tvNasStatus and ivNasStatus, come back
 * non-null.
 */
package com.drabevan.module.camera.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutNasDescV2BindingTest {
    @Test
    public void inflatesWithEveryBoundView() {
        // The one-argument inflate creates the layout without attaching it to any parent view.
        LayoutNasDescV2Binding binding = LayoutNasDescV2Binding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertNotNull(binding.getRoot());
        assertNotNull(binding.tvNasStatus);
        assertNotNull(binding.ivNasStatus);
    }
}
