/*
 * collectViews lists each view before its descendants, with children in index order; getText gives
 * "" for anything but a TextView.
 */
package com.facebook.appevents.codeless.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/** Stand-in for the Facebook SDK's view-tree walker (see com.facebook.FacebookSdk). */
public final class ViewHierarchy {

    public static ArrayList<View> collectViews(View root) {
        ArrayList<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                views.addAll(collectViews(group.getChildAt(i)));
            }
        }
        return views;
    }

    public static String getText(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text != null ? text.toString() : "";
        }
        return "";
    }
}
