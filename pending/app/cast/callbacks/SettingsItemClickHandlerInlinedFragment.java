package app.cast.callbacks;

/*
 * androidx.fragment's internals that the build inlined into SettingsItemClickHandler's language row
 * (FragmentTransaction.addToBackStack and DialogFragment.show(transaction, tag)): the handler now makes those public
 * calls. The app does not use these lines; they are not compiled (README).
 */
final class SettingsItemClickHandlerInlinedFragment {
    static void show() {
                    // A transaction that may not join the back stack throws here, and the catch
                    // below takes it.
                    if (!fragment.h) {
                        throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                    }
                    fragment.g = true;
                    fragment.i = null;
                    languageDialogFragment.w0 = false;
                    languageDialogFragment.x0 = true;
                    // The dialog is added under the localized language_selection text as its tag.
                    fragment.doAddOp(0, (Fragment) languageDialogFragment, string2, 1);
                    languageDialogFragment.v0 = false;
                    languageDialogFragment.r0 = fragment.h();
    }
}
