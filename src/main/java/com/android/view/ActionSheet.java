package com.android.view;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * The bottom choice sheet of the older screens (a cancel button under a column of choices),
 * built on ActionSheetDialog. The listener hears which choice was picked, then the dismissal,
 * with isCancel true when the sheet closed without a choice.
 */
public class ActionSheet {

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    private ActionSheetDialog mDialog;
    private boolean picked;

    private ActionSheet() {
    }

    /**
     * A builder for a sheet over the screen of context. The fragment manager is not needed by
     * this dialog-based sheet and is only accepted.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public static class Builder {
        private final ActionSheetDialog.Builder mBuilder;
        private ActionSheetListener mListener;

        private Builder(Context context) {
            mBuilder = ActionSheetDialog.createBuilder(context);
        }

        public Builder setCancelButtonTitle(String title) {
            mBuilder.setCancelButtonTitle(title);
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            mBuilder.setOtherButtonTitles(titles);
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mBuilder.setCancelableOnTouchOutside(cancelable);
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        public ActionSheet show() {
            final ActionSheet sheet = new ActionSheet();
            mBuilder.setListener(index -> {
                sheet.picked = true;
                if (mListener != null) {
                    mListener.onOtherButtonClick(sheet, index);
                }
            });
            mBuilder.setDismissListener(dialog -> {
                if (mListener != null) {
                    mListener.onDismiss(sheet, !sheet.picked);
                }
            });
            sheet.mDialog = mBuilder.show();
            return sheet;
        }
    }
}
