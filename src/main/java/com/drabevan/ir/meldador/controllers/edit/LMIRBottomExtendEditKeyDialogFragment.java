/*
 * A bottom sheet that lists a device's extra IR keys in a three-column grid, ending with a
 * placeholder add cell whose key id is "-1". showKeys takes the list, appends the placeholder and
 * shows the sheet; onViewCreated then builds KeyListAdapter over that same list, so showKeys must
 * run before the view is created. Tapping the add cell asks the Listener to learn a new key, while
 * tapping a real key opens a floating menu whose test, rename and delete actions update the key
 * object, the grid and the Listener. getKeys returns a separate copy holding the same objects
 * those actions change.
 */
package com.drabevan.ir.meldador.controllers.edit;

import app.util.DisplayUtils2;
import app.util.RegexUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ir.ac.ToastHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.drabevan.ir.R;

import dialog3.ClearableEditDialog;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;
import menu.FloatingMenuDialog;

public final class LMIRBottomExtendEditKeyDialogFragment extends BottomSheetDialogFragment {

    /**
     * The Tag.
     */
    public static final String TAG = "LMIRBottomExtendEditKeyDialogFragment";
    /**
     * The constant KEY_TYPE_NORMAL.
     */
    public static final int KEY_TYPE_NORMAL = 0;
    /**
     * The constant KEY_TYPE_ADD.
     */
    public static final int KEY_TYPE_ADD = 1;
    /**
     * Fragment tag passed to show in showKeys.
     */
    public static final String DIALOG_TAG = "Extend_Menu_Dialog";
    public static final int REQUEST_CODE = 10001;
    /**
     * Menu item ids, matched by the switch in handleMenuAction.
     */
    public static final String ACTION_TEST = "MENU_KEY_TEST";
    public static final String ACTION_RENAME = "MENU_KEY_RENAME";
    public static final String ACTION_DELETE = "MENU_KEY_DELETE";
    /**
     * Pixel bounds computed once when the class is initialised; onStart clamps the sheet height
     * between them, using MAX_SHEET_WIDTH as the lower bound.
     */
    public static final int MAX_SHEET_WIDTH = DisplayUtils2.dpToPx(320f);
    public static final int MAX_SHEET_HEIGHT = DisplayUtils2.dpToPx(560f);
    public String deviceId;
    public KeyListAdapter keyAdapter;
    public Listener listener;
    /**
     * The list the grid shows, trailing placeholder included; the adapter holds this same list, so
     * removeKey changes it as well.
     */
    public List<LMIREditKeyInfo> extendKeys;
    /**
     * Copy of the keys last passed to showKeys with content, taken before the placeholder is
     * appended; keys deleted from the grid stay here with their delete flag set.
     */
    public final List<LMIREditKeyInfo> keyList = new ArrayList<>();

    public static LMIRBottomExtendEditKeyDialogFragment newInstance(String did) {
        LMIRBottomExtendEditKeyDialogFragment fragment =
                new LMIRBottomExtendEditKeyDialogFragment();
        Bundle bundle = new Bundle();
        // Read back under the same "did" key by readArguments.
        bundle.putString("did", did);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View view) {
        RecyclerView keyListView = view.findViewById(R.id.lm_ir_rv_extend_menu_key_list);
        // extendKeys must already be set by showKeys; the adapter keeps this list itself, not a
        // copy.
        keyAdapter = new KeyListAdapter(extendKeys);
        keyListView.setAdapter(keyAdapter);
        // With three columns, five keys plus the add cell fill exactly two rows.
        keyListView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Both the add cell and real key cells route taps here.
        keyAdapter.setItemClickListener(this::onKeyClick);
    }

    /**
     * Creates the placeholder entry (key id "-1") shown as the "add key" cell.
     */
    @NonNull
    public final LMIREditKeyInfo createAddKeyInfo() {
        LMIREditKeyInfo addBean = new LMIREditKeyInfo();
        addBean.setKeyId("-1");
        return addBean;
    }

    /**
     * Gets keys.
     *
     * @return the keys
     */
    public List<LMIREditKeyInfo> getKeys() {
        return keyList;
    }

    public final void onKeyClick(View view, LMIREditKeyInfo lmKeyBean) {
        // The placeholder asks for a new key named by its position: with three keys the add cell
        // sits at index 3, giving the common_button text followed by 4.
        if (TextUtils.equals(lmKeyBean.getKeyId(), "-1")) {
            int temIndex = extendKeys.indexOf(lmKeyBean);
            String message = getString(R.string.common_button) + (temIndex + 1);
            showErrorMessage(message);
        } else {
            // Choosing an item dismisses the menu and then runs handleMenuAction on the tapped
            // key.
            FloatingMenuDialog.create(view)
                    .addItem(new FloatingMenuDialog.MenuItem(ACTION_TEST,
                            getString(R.string.device_ir_controller_test_key)))
                    .addItem(new FloatingMenuDialog.MenuItem(ACTION_RENAME,
                            getString(R.string.common_change_name)))
                    .addItem(new FloatingMenuDialog.MenuItem(ACTION_DELETE,
                            getString(R.string.doorlock_delete), Color.parseColor("#EE1E1E")))
                    .setListener((menu, item) -> onMenuItemSelected(lmKeyBean, menu, item)).show();
        }
    }

    public final void handleMenuAction(FloatingMenuDialog.MenuItem item, LMIREditKeyInfo keyBean) {
        switch (item.getId()) {
            case ACTION_TEST:
                if (listener != null) {
                    listener.onKeyTest(keyBean);
                }
                break;
            case ACTION_RENAME:
                showRenameDialog(keyBean);
                break;
            case ACTION_DELETE:
                // The listener hears of the deletion before the key leaves the grid; the same
                // object stays in keyList, flagged for deletion.
                keyBean.setNeedDelete(true);
                if (listener != null) {
                    listener.onKeyChanged(keyBean);
                }
                keyAdapter.removeKey(keyBean);
                break;
            default:
        }
    }

    public final void readArguments() {
        // Without arguments deviceId stays null.
        if (getArguments() != null) {
            deviceId = getArguments().getString("did");
        }
    }

    public final void showErrorMessage(String message) {
        if (listener != null) {
            // Passes the text to onLearnRequested as the new key's name; with no listener set,
            // nothing happens.
            listener.onLearnRequested(message);
        }
    }

    public final void onMenuItemSelected(LMIREditKeyInfo keyBean, FloatingMenuDialog menu,
            FloatingMenuDialog.MenuItem item) {
        menu.dismiss();
        handleMenuAction(item, keyBean);
    }

    /**
     * Cancel button: closes the dialog and discards the typed name.
     */
    public static void onNegativeClick(ClearableEditDialog dialog, String name) {
        dialog.dismiss();
    }

    public final void renameKey(ClearableEditDialog dialog, LMIREditKeyInfo keyBean, String name) {
        // Empty and pattern-failing names each show their own toast and close the dialog, leaving
        // the key unchanged.
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showToast(getContext(), getString(R.string.other_name_can_not_null));
            dialog.dismiss();
            return;
        }
        if (!RegexUtils.isNameValid(name)) {
            ToastHelper.showToast(getContext(), getString(R.string.device_dialog_limit_character));
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        // The new name goes into the rename field, so getKeyName still returns the original; the
        // cell is redrawn before the listener is told.
        keyBean.setRenameKeyName(name);
        keyAdapter.refreshKey(keyBean);
        if (listener != null) {
            listener.onKeyChanged(keyBean);
        }
    }

    public final void showRenameDialog(LMIREditKeyInfo keyBean) {
        ClearableEditDialog dialog = new ClearableEditDialog.Builder(getActivity())
                .setTitle(getString(R.string.common_change_name))
                .setText(keyBean.isRenameIrKey() ? keyBean.getRenameKeyName() : keyBean.getKeyName())
                .setLeftText(getString(android.R.string.cancel)).setMaxLength(40)
                .setRightText(getString(R.string.common_confirm_ok)).create();

        dialog.setRightClickListener(name -> renameKey(dialog, keyBean, name));
        dialog.setOnCancelListener(dialogInterface -> onCancelDialog(dialog, dialogInterface));
        dialog.setLeftClickListener(name -> onNegativeClick(dialog, name));
        dialog.show();
    }

    /**
     * On cancel the dialog is dismissed and the key keeps its name.
     */
    public static void onCancelDialog(ClearableEditDialog dialog, DialogInterface dialog2) {
        dialog.dismiss();
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Show keys.
     *
     * @param manager the manager
     * @param keys    the keys
     */
    public void showKeys(FragmentManager manager, List<LMIREditKeyInfo> keys) {
        // A non-empty list replaces keyList's contents; an empty one leaves keyList as it was but
        // still becomes the grid list.
        if (keys != null) {
            if (!keys.isEmpty()) {
                keyList.clear();
                keyList.addAll(keys);
            }
            extendKeys = keys;
        } else {
            extendKeys = new ArrayList<>();
        }

        // Each call appends one placeholder; when keys is non-null it is added to the caller's own
        // list.
        extendKeys.add(createAddKeyInfo());
        // Skips show when the sheet is already added, so a repeat call updates the fields without
        // opening a second sheet; the adapter built in initView is not rebuilt then.
        if (!isAdded()) {
            show(manager, DIALOG_TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // A dim amount of 0 leaves the screen behind the sheet undimmed.
        dialog.getWindow().setDimAmount(0);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lumi_ir_dialog_bottom_extend_key_menu, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        View bottomSheet =
                getDialog().getWindow().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            // Example: if dpToPx scales by 2, the bounds are 640 and 1120 px, so a measured 500
            // becomes 640 and 1500 becomes 1120.
            int height = DisplayUtils2.getViewHeight(bottomSheet);
            height = Math.max(height, MAX_SHEET_WIDTH);
            height = Math.min(height, MAX_SHEET_HEIGHT);
            ViewGroup.LayoutParams lp = bottomSheet.getLayoutParams();
            lp.height = height;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView reads extendKeys, which showKeys set before show; readArguments then fills
        // deviceId.
        initView(view);
        readArguments();
    }

    /**
     * Holds the button of a real key cell; getKeyButton is a static accessor for it.
     */
    public static final class KeyViewHolder extends RecyclerView.ViewHolder {
        public final Button keyButton;

        public KeyViewHolder(@NonNull View itemView) {
            super(itemView);
            keyButton = itemView.findViewById(R.id.lm_ir_btn_ir_key);
        }

        public static Button getKeyButton(KeyViewHolder holder) {
            return holder.keyButton;
        }
    }

    /**
     * Holder for the placeholder cell; onBindViewHolder sets no text on it.
     */
    public static final class AddKeyViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout addKeyLayout;

        public AddKeyViewHolder(@NonNull View itemView) {
            super(itemView);
            addKeyLayout = itemView.findViewById(R.id.lm_ir_lay_extend_menu_add_key);
        }
    }

    public static final class KeyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ItemClickListener<LMIREditKeyInfo> itemClickListener;
        /**
         * Replaced by the constructor's argument, which is the sheet's extendKeys.
         */
        public List<LMIREditKeyInfo> keys = new ArrayList<>();

        public KeyListAdapter(List<LMIREditKeyInfo> keys) {
            this.keys = keys;
        }

        public final void dispatchItemClick(LMIREditKeyInfo keyBean, View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, keyBean);
            }
        }

        /**
         * Add key.
         */
        public void addKey(LMIREditKeyInfo keyBean) {
            if (getItemCount() != 0) {
                // Inserts just before the last item so the placeholder stays last: [A, B, add]
                // becomes [A, B, C, add]. With an empty list the key is simply appended.
                keys.add(getItemCount() - 1, keyBean);
            } else {
                keys.add(keyBean);
            }
            notifyDataSetChanged();
        }

        /**
         * Refresh key.
         */
        public void refreshKey(LMIREditKeyInfo keyBean) {
            // An unknown key gives -1 and nothing is redrawn.
            int position = this.keys.indexOf(keyBean);
            if (position != -1) {
                notifyItemChanged(position);
            }
        }

        /**
         * Remove key.
         */
        public void removeKey(LMIREditKeyInfo keyInfo) {
            int position = this.keys.indexOf(keyInfo);
            if (position != -1) {
                this.keys.remove(keyInfo);
            }
            // The whole grid is redrawn even when the key was not found.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return this.keys.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The "-1" id set by createAddKeyInfo selects the add layout; any other id, null
            // included, is a normal key.
            if (TextUtils.equals(this.keys.get(position).getKeyId(), "-1")) {
                return KEY_TYPE_ADD;
            } else {
                return KEY_TYPE_NORMAL;
            }
        }

        /**
         * Sets item click listener.
         *
         * @param itemClickListener the item click listener
         */
        public void setItemClickListener(ItemClickListener<LMIREditKeyInfo> itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

            LMIREditKeyInfo lmKeyBean = this.keys.get(position);
            if (viewHolder instanceof KeyViewHolder) {
                Button keyButton = KeyViewHolder.getKeyButton((KeyViewHolder) viewHolder);
                // Shows the rename name when the key has one, otherwise the original name.
                keyButton.setText(lmKeyBean.isRenameIrKey() ? lmKeyBean.getRenameKeyName() :
                        lmKeyBean.getKeyName());
            }

            // The click listener is set for both holder types, which is how the add cell reaches
            // onKeyClick.
            viewHolder.itemView.setOnClickListener(v -> dispatchItemClick(lmKeyBean, v));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType comes from getItemViewType, so only the "-1" entry gets the add layout.
            if (viewType == KEY_TYPE_ADD) {
                return new AddKeyViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.lumi_ir_item_add_controller_ir_key_list, parent, false));
            } else {
                return new KeyViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.lumi_ir_item_custom_controller_ir_key_list, parent, false));
            }
        }

    }

    /**
     * What the edit page hears from the sheet: a key deleted or renamed here, the "add key" cell
     * (learning a new key under the given default name), and a key to test.
     */
    public interface Listener {
        void onKeyChanged(LMIREditKeyInfo keyInfo);

        void onLearnRequested(String keyName);

        void onKeyAdded(LMIREditKeyInfo keyInfo);

        void onKeyTest(LMIREditKeyInfo keyInfo);
    }


}
