/*
 * Stand-in for Android-PickerView's options picker (com.bigkoo.pickerview.view): up to three
 * linked wheels (the second lists the children of the first's choice, the third of the
 * second's); submit reports the three indexes.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final int[] selected;
    private final WheelView[] wheel = new WheelView[3];
    private List<? extends T> items1 = Collections.emptyList();
    private List<? extends List<? extends T>> items2;
    private List<? extends List<? extends List<? extends T>>> items3;

    public OptionsPickerView(Context context, Style style, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener, int[] selected) {
        super(context, style);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.selected = selected.clone();
    }

    private static <E> WheelAdapter<E> adapter(List<? extends E> list) {
        return new WheelAdapter<E>() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public E getItem(int index) {
                return list.get(index);
            }

            @Override
            public int indexOf(E o) {
                return list.indexOf(o);
            }
        };
    }

    public void setPicker(List<? extends T> options1, List<? extends List<? extends T>> options2,
                          List<? extends List<? extends List<? extends T>>> options3) {
        items1 = options1 == null ? Collections.emptyList() : options1;
        items2 = options2;
        items3 = options3;
        wheels.removeAllViews();
        int columns = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < columns; i++) {
            final int column = i;
            wheel[i] = addWheel(i);
            wheel[i].setOnItemSelectedListener(index -> {
                selected[column] = index;
                if (column < 2) {
                    fill(column + 1);
                }
                if (changeListener != null) {
                    changeListener.onOptionsSelectChanged(selected[0], selected[1], selected[2]);
                }
            });
        }
        wheel[0].setAdapter(adapter(items1));
        wheel[0].setCurrentItem(selected[0]);
        selected[0] = wheel[0].getCurrentItem();
        fill(1);
    }

    private void fill(int column) {
        if (column > 2 || wheel[column] == null) {
            return;
        }
        List<? extends T> list = Collections.emptyList();
        if (column == 1 && items2 != null && selected[0] < items2.size()) {
            list = items2.get(selected[0]);
        } else if (column == 2 && items3 != null && selected[0] < items3.size()
                && selected[1] < items3.get(selected[0]).size()) {
            list = items3.get(selected[0]).get(selected[1]);
        }
        wheel[column].setAdapter(adapter(list));
        wheel[column].setCurrentItem(selected[column]);
        selected[column] = wheel[column].getCurrentItem();
        fill(column + 1);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        if (wheel[0] != null) {
            wheel[0].setCurrentItem(option1);
            selected[0] = wheel[0].getCurrentItem();
            fill(1);
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (selectListener != null) {
            selectListener.onOptionsSelect(selected[0], selected[1], selected[2], v);
        }
    }
}
