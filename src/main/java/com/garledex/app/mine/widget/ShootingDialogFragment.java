/*
 * Bottom sheet that lists the item titles from a SheetBean in a RecyclerView. Choosing an item
 * goes through RecyclerViewAdapter, whose dismiss callback only closes the sheet. The cancel
 * button, the back key and a touch outside each call SheetViewManager.dismiss(). onStart stretches
 * the dialog window to full width and pins it to the bottom.
 */
package com.garledex.app.mine.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garledex.app.R;
import com.garledex.app.mine.adapter.RecyclerViewAdapter;
import com.garledex.app.mine.bean.SheetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿iOS底部弹出的选项列表；选中一项由RecyclerViewAdapter回传，取消、返回键、点外部回传SheetViewManager.dismiss()
 */
public class ShootingDialogFragment extends DialogFragment {

    /**
     * Bundle key for the SheetBean passed to newInstance.
     */
    private static final String KEY_SHEET = "sheet";

    /**
     * The bean travels in the arguments so the fragment can be recreated with it, for example
     * after a configuration change.
     */
    public static ShootingDialogFragment newInstance(SheetBean sheetBean) {
        ShootingDialogFragment fragment = new ShootingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SHEET, sheetBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and applies R.style.dialog.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragment_list, container, false);
        // Arguments are only present when the fragment was made with newInstance.
        SheetBean sheetBean = (SheetBean) getArguments().getSerializable(KEY_SHEET);
        List<String> list = new ArrayList<>();
        // A missing bean or item list gives an empty list rather than a crash.
        if (sheetBean != null && sheetBean.getItemList() != null) {
            list.addAll(sheetBean.getItemList());
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerViewAdapter(getContext(), list, new RecyclerViewAdapter.ItemClickListener() {
            @Override
            public void dismiss() {
                // 选中的项已由适配器回传，这里只关闭
                dismissAllowingStateLoss();
            }
        }));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SheetViewManager.dismiss();
                // dismissAllowingStateLoss still works after the host has saved its state, where
                // plain dismiss() would throw.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        // The dialog exists by onStart, so its window can be sized and positioned here.
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialog_animation_bottom);
    }

    /**
     * onCancel runs for the back key and touches outside, not for the dismiss calls above; that is
     * why the cancel button calls SheetViewManager.dismiss() itself.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        SheetViewManager.dismiss();
    }
}
