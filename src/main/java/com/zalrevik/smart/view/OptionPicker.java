/*
 * Wraps a three-level option picker whose confirmed choice is joined into one dot-separated string
 * and passed to selectListener. The constructor builds and styles the picker and loads the three
 * nested lists, and show() then displays it. The second list is indexed by the first choice, and
 * the third by the first and second choices, so the three lists must be nested in parallel.
 */
package com.zalrevik.smart.view;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zalrevik.smart.R;

import java.util.ArrayList;

public class OptionPicker {
    public OptionPicker(Context context, ArrayList<String> options1Items, ArrayList<ArrayList<String>>options2Items
            , ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        (pvOptions = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            // Skip the first level when it repeats the second one
            if (options1Items.get(options1).equals(options2Items.get(options1).get(options2))){
                // Example: the choices "A", "A", "X" give "A.X".
                selectListener.select(options2Items.get(options1).get(options2) +"." + options3Items.get(options1).get(options2).get(options3));
            }else{
                // Example: the choices "A", "B", "C" give "A.B.C".
                selectListener.select(options1Items.get(options1) + "."
                        + options2Items.get(options1).get(options2)
                        + "." + options3Items.get(options1).get(options2).get(options3));
            }
        })
                .setSubmitText(context.getString(R.string.sure))
                .setCancelText(context.getString(R.string.cancel))
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(0xff000000)
                .setSubmitColor(0xff0000ff)
                .setCancelColor(0xff0000ff)
                .setTitleBgColor(0xffffffff)
                .setBgColor(0xffffffff)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)
                .isDialog(false)
                .isRestoreItem(false)
                .build()).setPicker(options1Items, options2Items, options3Items);
    }

    public void show(){
        pvOptions.show();
    }

    OptionsPickerView pvOptions;

    /**
     * Must be set before the user confirms, because the submit callback calls it without a null
     * check.
     */
    public SelectListener selectListener;

    public interface SelectListener{
        void select(String address);
    }
}
