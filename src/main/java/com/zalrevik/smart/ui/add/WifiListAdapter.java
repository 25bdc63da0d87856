/*
 * Backs a RecyclerView list of Wi-Fi entries in which each row is an expandable panel. The
 * collapsed header shows the stored SSID and a numbered label, and opening it fills editable SSID
 * and password fields. One open row at a time is tracked through lastClickPosition, lastClickItem
 * and lastClickData. The two shared TextWatchers copy edits into the entity at lastClickPosition.
 * Deleting clears the fields, collapses the row through its own header click handler, then calls
 * the registered onDeleteClickListener from a background thread about half a second later.
 */
package com.zalrevik.smart.ui.add;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.zalrevik.smart.R;

import java.util.ArrayList;
import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.WifiViewHolder> {

    Context context;

    onDeleteClickListener listener;

    /**
     * Raised by a row's delete button with the bound position, the entity captured at bind time
     * and that row's holder; it runs on a worker thread, not the main thread.
     */
    public interface onDeleteClickListener {
        public void onDelete(int position, WifiEntity data, WifiListAdapter.WifiViewHolder holder);
    }

    /**
     * -1 means no row is selected, and both text watchers ignore edits while it holds this value.
     */
    public int lastClickPosition = -1;
    /**
     * Holder and entity of the row opened most recently; the header click handler uses them to
     * collapse that row and restore its header text before opening another.
     */
    public WifiViewHolder lastClickItem;
    public WifiEntity lastClickData;

    private ArrayList<WifiEntity> wifiEntities;

    /**
     * Shared by every row's password field. Each change is written to the entity at
     * lastClickPosition rather than to the row that owns the field. Any exception from the lookup,
     * such as an index past the end after the list shrinks, is swallowed.
     */
    TextWatcher pwd_lis = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (lastClickPosition != -1) {
                try {
                    wifiEntities.get(lastClickPosition).wifi_pwd = s.toString();
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * Same as pwd_lis, but it writes the SSID field into wifi_ssid.
     */
    TextWatcher ssid_lis = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (lastClickPosition != -1) {
                try {
                    wifiEntities.get(lastClickPosition).wifi_ssid = s.toString();
                } catch (Exception e) {

                }
            }
        }
    };

    public WifiListAdapter() {
        // Starts empty; 5 is only the initial capacity, not a size limit.
        wifiEntities = new ArrayList<>(5);
    }

    public WifiListAdapter(ArrayList<WifiEntity> mData) {
        // Keeps the caller's list object itself, so later changes made through either reference
        // are seen by both.
        this.wifiEntities = mData;
    }

    /**
     * Appends to the current list rather than replacing it, and makes no notify call, so the
     * RecyclerView is not refreshed here.
     */
    public void setData(ArrayList<WifiEntity> mData) {
        LogUtils.e("setData " + mData.toArray());
        this.wifiEntities.addAll(mData);
        LogUtils.e("mData " + this.wifiEntities.toString());
    }


    /**
     * Appends one entity without sending any change notification to the RecyclerView.
     */
    public void addData(WifiEntity data) {
        LogUtils.e("wifiEntities " + wifiEntities);
        LogUtils.e("data " + data);
        wifiEntities.add(data);
        wifiEntities.set(wifiEntities.size() - 1, data);
        LogUtils.e(wifiEntities);
        LogUtils.e(wifiEntities.get(wifiEntities.size() - 1));
    }

    /**
     * Builds a new entity from the given values and appends it; like the other overload, it sends
     * no notification.
     */
    public void addData(String wifi_ssid, String wifi_pwd, int wifi_priority, boolean show) {
        LogUtils.e("wifiEntities " + wifiEntities);
        wifiEntities.add(new WifiEntity(wifi_ssid, wifi_pwd, wifi_priority, show));
        LogUtils.e(wifiEntities);
        LogUtils.e(wifiEntities.get(wifiEntities.size() - 1));
    }

    /**
     * Returns the adapter's own list, so changes made by callers alter the adapter's data
     * directly.
     */
    public List<WifiEntity> getWifiEntities() {
        return wifiEntities;
    }

    /**
     * Empties the list, resets the selection to none and redraws; lastClickData is not cleared.
     */
    public void clearData() {
        if (wifiEntities != null) {
            wifiEntities.clear();
            lastClickItem = null;
            lastClickPosition = -1;
            LogUtils.e(wifiEntities);
            notifyDataSetChanged();
        }
    }

    /**
     * Indexes the full list, including entries whose show flag is false.
     */
    public WifiEntity getItem(int position) {
        LogUtils.e(wifiEntities);
        return wifiEntities.get(position);
    }

    @NonNull
    @Override
    public WifiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout_* attributes on the root of item_change_list
        // are not applied against the RecyclerView.
        return new WifiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_list, null));
    }

    public WifiViewHolder getLastClickItem() {
        return lastClickItem;
    }

    @Override
    public void onBindViewHolder(@NonNull WifiViewHolder hol, int position) {
        // Keeps this holder out of the recycled pool, so its views stay tied to one position's
        // state.
        hol.setIsRecyclable(false);

        LogUtils.e(wifiEntities);
        WifiEntity data = getItem(position);
        LogUtils.e(data);
        LogUtils.e(wifiEntities);

        // The open row has its header text emptied by the click handler, so a rebind leaves that
        // row's header alone.
        if (lastClickPosition != position) {
            hol.headerText.setText(data.wifi_ssid);
        }
        // A zero is placed before the 1-based position: position 0 gives "01 WIFI" and position 11
        // gives "012 WIFI".
        hol.wifiPre.setText("0" + (position + 1) + " WIFI");

        hol.wifi_pwd.addTextChangedListener(pwd_lis);
        hol.wifi_ssid.addTextChangedListener(ssid_lis);

        // Collapses the previously open row and restores its header; if that row is this one, it
        // stops there. Otherwise it opens this row and loads the entity into the fields. For
        // example, clicking row 2 while row 0 is open closes row 0 and opens row 2, and clicking
        // row 2 again only closes it.
        hol.expandableLayout.getHeaderLayout().setOnClickListener(v -> {
            if (lastClickItem != null) {
                lastClickItem.headerText.setText(lastClickData.wifi_ssid);
                Glide.with(v).load(R.mipmap.arrow_down_gray).into(lastClickItem.iv_show);
                if (lastClickItem.expandableLayout.isOpened()) {
                    lastClickItem.expandableLayout.hide();
                    // Clicking the open row's own header ends here with the row collapsed, while
                    // lastClickPosition still holds this position.
                    if (lastClickPosition == position) {
                        return;
                    }
                }

            }
            // The selection is recorded before the fields are filled below. This makes the
            // watchers fired by those setText calls write into this row's entity and not the
            // previous row's.
            lastClickItem = hol;
            lastClickData = data;
            lastClickPosition = position;
            hol.headerText.setText("");
            Glide.with(v).load(R.drawable.arrow_up_gray).into(hol.iv_show);
            hol.expandableLayout.show();
            // These setText calls fire the shared watchers, which copy the same values back into
            // this entity.
            hol.wifi_pwd.setText(data.wifi_pwd);
            hol.wifi_ssid.setText(data.wifi_ssid);
        });
        hol.iv_pwd_show.setOnClickListener(v -> {
            // Compares the exact input type, so any other type, including the layout's initial
            // one, counts as masked and the tap switches the field to visible.
            if (hol.wifi_pwd.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                hol.iv_pwd_show.setImageResource(R.mipmap.icon_pwd_able);
                hol.wifi_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
            } else {
                hol.iv_pwd_show.setImageResource(R.mipmap.icon_pwd_unable);
                hol.wifi_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); //隐藏密码
            }
        });

        hol.delete.setOnClickListener((view) -> {
            // lastClickPosition is -1 while the fields are cleared, so the watchers skip those
            // writes and the entity keeps its values. It is then set to this position so that the
            // simulated header click below closes this row when it is the open one.
            lastClickPosition = -1;
            hol.wifi_pwd.setText("");
            hol.wifi_ssid.setText("");
            lastClickPosition = position;
            hol.expandableLayout.getHeaderLayout().performClick();
            // Report the deletion after a short delay so the collapse can finish
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The listener is called from this worker thread, so its code must move to
                        // the main thread before touching views or adapter notifications.
                        Thread.sleep(500);
                        listener.onDelete(position, data, hol);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        });
    }

    @Override
    public int getItemCount() {
        // Counts only entries whose show flag is true, while getItem and onBindViewHolder index
        // the full list.
        return wifiEntities == null ? 0 : getShowCount();
    }

    /**
     * Returns 0 for an empty list; for example, show flags true, false, true give 2.
     */
    public int getShowCount() {
        int sum = 0;
        for (WifiEntity entity : wifiEntities) {
            sum += entity.show ? 1 : 0;
        }
        return sum;
    }

    /**
     * Replaces the list reference for chaining, without notifying and without resetting the
     * selection fields.
     */
    public WifiListAdapter mData(ArrayList<WifiEntity> mData) {
        this.wifiEntities = mData;
        return this;
    }


    /**
     * Does nothing if no row has been opened yet or if clearData has run since.
     */
    public void cancelFocusable() {
        if (lastClickItem == null) {
            return;
        }
        lastClickItem.wifi_ssid.clearFocus();
        lastClickItem.wifi_pwd.clearFocus();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means a holder is never handed from one position
        // to another.
        return position;
    }

    /**
     * Needs to be called before any delete tap, because the delete thread calls listener without a
     * null check.
     */
    void setOnDeleteClickListener(onDeleteClickListener listener) {
        this.listener = listener;
    }

    /**
     * Header views are looked up in the expandable layout's header part, and the input fields and
     * delete button in its content part.
     */
    public static class WifiViewHolder extends RecyclerView.ViewHolder {
        public ExpandableLayout expandableLayout;
        public TextView headerText;
        public TextView wifiPre;
        public ImageView iv_show;
        public ImageView iv_pwd_show;
        public EditText wifi_ssid;
        public EditText wifi_pwd;
        public TextView delete;

        public WifiViewHolder(View view) {
            super(view);
            expandableLayout = view.findViewById(R.id.expandableLayout);
            headerText = expandableLayout.getHeaderLayout().findViewById(R.id.header_text);
            wifiPre = expandableLayout.getHeaderLayout().findViewById(R.id.wifi_pre_wifi);
            iv_show = expandableLayout.getHeaderLayout().findViewById(R.id.iv_show);
            iv_pwd_show = expandableLayout.getContentLayout().findViewById(R.id.iv_pwd_show);
            wifi_ssid = expandableLayout.getContentLayout().findViewById(R.id.wifi_ssid);
            wifi_pwd = expandableLayout.getContentLayout().findViewById(R.id.wifi_pwd);
            delete = expandableLayout.getContentLayout().findViewById(R.id.delete);
        }
    }

}
