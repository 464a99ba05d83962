/*
 * Handles taps on a language row or its radio button by moving the adapter's selection to the
 * tapped row. Both variants run the same steps. They compare the holder's adapter position with
 * selectedPosition and act only when it differs. They store the new index and pass that language
 * to the adapter's listener when one is set. Then notifyDataSetChanged rebinds every row so the
 * radio buttons show the new choice. Tapping the row that is already selected does nothing.
 */
package app.language.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RowClickListener implements View.OnClickListener {
    // 0 when attached to the row, 1 when attached to its radio button; both select the row
    public final int variant;
    public final LanguageAdapter.LanguageViewHolder holder;
    public final LanguageAdapter adapter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                LanguageAdapter.LanguageViewHolder languageViewHolder = this.holder;
                LanguageAdapter languageAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(languageViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(languageAdapter, "this$1");
                // Example: with selectedPosition 2, tapping row 4 stores 4, reports languages[4]
                // and rebinds; tapping row 2 returns without a callback.
                if (languageViewHolder.getAdapterPosition() != languageAdapter.selectedPosition) {
                    languageAdapter.selectedPosition = languageViewHolder.getAdapterPosition();
                    // The listener runs before the rebind, while selectedPosition already holds
                    // the new index.
                    LanguageSelectionListener languageSelectionListener = languageAdapter.listener;
                    if (languageSelectionListener != null) {
                        languageSelectionListener.onLanguageSelected(languageAdapter.languages.get(languageAdapter.selectedPosition));
                    }
                    // A full rebind is used because both the previously checked row and the new
                    // one change state.
                    languageAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                LanguageAdapter.LanguageViewHolder languageViewHolder2 = this.holder;
                LanguageAdapter languageAdapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(languageViewHolder2, "this$0");
                Intrinsics.checkNotNullParameter(languageAdapter2, "this$1");
                // Same steps as the row branch, reached by the radio button's listener.
                if (languageViewHolder2.getAdapterPosition() != languageAdapter2.selectedPosition) {
                    languageAdapter2.selectedPosition = languageViewHolder2.getAdapterPosition();
                    LanguageSelectionListener languageSelectionListener2 = languageAdapter2.listener;
                    if (languageSelectionListener2 != null) {
                        languageSelectionListener2.onLanguageSelected(languageAdapter2.languages.get(languageAdapter2.selectedPosition));
                    }
                    languageAdapter2.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }

    /**
     * variant only picks the switch branch; holder and adapter are the row and list each tap
     * updates.
     */
    public RowClickListener(LanguageAdapter.LanguageViewHolder languageViewHolder, LanguageAdapter languageAdapter, int variant) {
        this.variant = variant;
        this.holder = languageViewHolder;
        this.adapter = languageAdapter;
    }
}
