package app.language.ui;

import zenrevo.screencast.screen.mirroring.tvscreencast.lang.Language;

/** Told which language row was tapped. */
public interface LanguageSelectionListener {
    void onLanguageSelected(Language language);
}
