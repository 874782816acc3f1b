package com.ssd.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Locale;

/**
 * Replacement for the maker's banner container: a RelativeLayout that fills its parent and places
 * each view at an edge or corner, keeping the view's own width and height.
 */
public class Substrate extends RelativeLayout {

    public enum HPosition {
        LEFT, CENTER, RIGHT;

        /**
         * An exact name as toString gives it ("left", "center", "right").
         */
        public static HPosition fromName(String name) {
            for (HPosition position : values()) {
                if (position.toString().equals(name)) return position;
            }
            throw new IllegalArgumentException("No horizontal position " + name);
        }

        /**
         * Any case of a name; an empty or unknown value gives CENTER.
         */
        public static HPosition detectPosition(String name) {
            for (HPosition position : values()) {
                if (position.name().equalsIgnoreCase(name)) return position;
            }
            return CENTER;
        }

        @Override
        public String toString() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public enum VPosition {
        TOP, CENTER, BOTTOM;

        /**
         * An exact name as toString gives it ("top", "center", "bottom").
         */
        public static VPosition fromName(String name) {
            for (VPosition position : values()) {
                if (position.toString().equals(name)) return position;
            }
            throw new IllegalArgumentException("No vertical position " + name);
        }

        /**
         * Any case of a name; an empty or unknown value gives BOTTOM.
         */
        public static VPosition detectPosition(String name) {
            for (VPosition position : values()) {
                if (position.name().equalsIgnoreCase(name)) return position;
            }
            return BOTTOM;
        }

        @Override
        public String toString() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public Substrate(Context context) {
        super(context);
    }

    @Override
    public RelativeLayout.LayoutParams generateDefaultLayoutParams() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void addView(View view, HPosition hPosition, VPosition vPosition) {
        ViewGroup.LayoutParams own = view.getLayoutParams();
        RelativeLayout.LayoutParams params = own == null
                ? new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RelativeLayout.LayoutParams(own.width, own.height);
        params.addRule(hPosition == HPosition.LEFT ? ALIGN_PARENT_LEFT
                : hPosition == HPosition.RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        params.addRule(vPosition == VPosition.TOP ? ALIGN_PARENT_TOP
                : vPosition == VPosition.CENTER ? CENTER_VERTICAL : ALIGN_PARENT_BOTTOM);
        addView(view, params);
    }
}
