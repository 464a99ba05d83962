/*
 * Shows a list of languages in a RecyclerView, with a radio button marking the row at
 * selectedPosition. Rows come from one of two layouts chosen by nativeNames. Each holder wires
 * both its row and its radio button to RowClickListener. That listener updates selectedPosition,
 * notifies listener and rebinds all rows. setClickListener adapts listener to an
 * ItemClickListener.
 */
package app.language.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.lang.Language;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the most recently inflated row, not the tapped one; setClickListener passes this view
     * on every click.
     */
    public View rowView;
    /**
     * Null until setClickListener is called; RowClickListener skips the callback while it is null.
     */
    public LanguageSelectionListener listener;
    public final ArrayList<Language> languages;
    /**
     * Index of the checked row, compared with each bound position; a value outside the list checks
     * no row.
     */
    public int selectedPosition;
    public boolean nativeNames;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.languages.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Either layout must contain tvLanguageName and radioLangSelecter, since the holder looks
        // both up and fails on a missing one.
        if (this.nativeNames) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lang_native, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026ng_native, parent, false)");
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_language, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026_language, parent, false)");
        }
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.rowView = view;
        return new LanguageViewHolder(this.rowView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
        Intrinsics.checkNotNullParameter(languageViewHolder, "holder");
        Language language = this.languages.get(position);
        Intrinsics.checkNotNullExpressionValue(language, "languagesList[position]");
        languageViewHolder.nameText.setText(language.getName());
        // Rebinding after a selection change unchecks the old row and checks the new one through
        // this comparison.
        languageViewHolder.radioButton.setChecked(this.selectedPosition == position);
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public RadioButton radioButton;

        public LanguageViewHolder(View view) {
            super(view);
            TextView textView = (TextView) view.findViewById(R.id.tvLanguageName);
            Intrinsics.checkNotNullExpressionValue(textView, "view.tvLanguageName");
            this.nameText = textView;
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.radioLangSelecter);
            Intrinsics.checkNotNullExpressionValue(radioButton, "view.radioLangSelecter");
            this.radioButton = radioButton;
            // Variants 0 and 1 run the same steps, so tapping the row or its radio button has the
            // same effect.
            view.setOnClickListener(new RowClickListener(this, LanguageAdapter.this, 0));
            radioButton.setOnClickListener(new RowClickListener(this, LanguageAdapter.this, 1));
        }
    }

    /** Hands each tapped row's language, with the row and its position, to itemClickListener. */
    public void setClickListener(ItemClickListener itemClickListener) {
        // selectedPosition is read when the tap happens, after RowClickListener has stored the new
        // index, so position matches the tapped row while view is rowView.
        this.listener = language -> itemClickListener.onItemClick(rowView, selectedPosition, language);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, Language item);
    }

    /**
     * The list is stored by reference, so the caller's later edits show after a notify call.
     */
    public LanguageAdapter(ArrayList<Language> languages, int selectedPosition, boolean nativeNames) {
        this.languages = languages;
        this.selectedPosition = selectedPosition;
        this.nativeNames = nativeNames;
    }
}
