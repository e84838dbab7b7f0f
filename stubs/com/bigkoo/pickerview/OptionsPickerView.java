/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves.
 * Written from the app's callers: a picker dialog of up to three wheels (tags "options1" to
 * "options3"). Each item shows as String.valueOf(item). When linked, the second wheel shows the
 * list of the first wheel's choice and the third that of the first two. Submit gives the listener
 * the chosen positions.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

/**
 * Items show here as String.valueOf(item) on Android NumberPicker wheels in a Dialog, even when
 * they implement the library's IPickerViewData; the library draws its own wheels and shows
 * getPickerViewText for such items.
 */
public class OptionsPickerView<T> extends BasePicker {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final int[] current;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    OptionsPickerView(Builder builder) {
        super(builder);
        this.builder = builder;
        current = builder.selectOptions.clone();
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        items2 = options2Items;
        items3 = options3Items;
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** The items of each wheel for the current choice (null: the wheel is not shown). */
    private List<?> column(int index) {
        if (index == 0) {
            return items1;
        }
        if (index == 1) {
            return items2 == null ? null : orEmpty(at(items2, current[0]));
        }
        return items3 == null ? null : orEmpty(at(at(items3, current[0]), current[1]));
    }

    private static List<?> orEmpty(List<?> list) {
        return list == null ? Collections.emptyList() : list;
    }

    @Override
    void addWheels(LinearLayout row) {
        for (int i = 0; i < 3; i++) {
            wheels[i] = column(i) == null ? null : addWheel(row, "options" + (i + 1), builder.labels[i]);
            if (wheels[i] != null) {
                final int index = i;
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> changed(index, newVal));
            }
        }
        refresh(0);
    }

    /** A wheel was turned: the wheels after it follow when linked. */
    private void changed(int index, int value) {
        current[index] = value;
        for (int i = index + 1; i < 3 && builder.linkage; i++) {
            current[i] = 0;
        }
        refresh(index + 1);
    }

    private void refresh(int fromIndex) {
        for (int i = fromIndex; i < 3; i++) {
            List<?> items = column(i);
            if (wheels[i] == null || items == null) {
                continue;
            }
            String[] texts = new String[items.size()];
            for (int k = 0; k < texts.length; k++) {
                texts[k] = item(items.get(k), builder.labels[i]);
            }
            fill(wheels[i], texts, current[i], builder.cyclic[i]);
            current[i] = wheels[i].getValue();
        }
    }

    @Override
    void onSubmit(View submit) {
        for (int i = 0; i < 3; i++) {
            if (wheels[i] != null) {
                current[i] = Math.max(0, Math.min(wheels[i].getValue(), column(i).size() - 1));
            }
        }
        if (builder.listener != null) {
            builder.listener.onOptionsSelect(current[0], wheels[1] == null ? 0 : current[1], wheels[2] == null ? 0 : current[2], submit);
        }
    }

    public static class Builder extends PickerBuilder<Builder> {
        private final OnOptionsSelectListener listener;
        private String[] labels = {"", "", ""};
        private boolean[] cyclic = {false, false, false};
        private int[] selectOptions = {0, 0, 0};
        private boolean linkage = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setSubCalSize(int sizeSp) {
            subCalSize = sizeSp;
            return this;
        }

        /**
         * Below API 29 this size does not reach the wheels in this stub, since
         * NumberPicker.setTextSize exists only from API 29; the library's own wheels take it on
         * any version.
         */
        public Builder setContentTextSize(int sizeSp) {
            contentSize = sizeSp;
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            labels = new String[]{label1, label2, label3};
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            selectOptions = new int[]{option1, option2, option3};
            return this;
        }

        /** Whether the second and third wheels follow the choice on the wheels before them. */
        public Builder setLinkage(boolean linkage) {
            this.linkage = linkage;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
