/*
 * Wraps an InputConnection so that rich content committed by a keyboard is first offered to the
 * handler, and only when the handler returns false is it passed on to the wrapped connection. On
 * API 25 and above, with non-null info, the content goes to the handler wrapped in an
 * InputContentWrapper.
 */
package app.mirroring.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public class ContentInputConnection extends InputConnectionWrapper {
    public final RequestPreparer handler;

    public ContentInputConnection(InputConnection inputConnection, boolean mutable, RequestPreparer requestPreparer) {
        super(inputConnection, mutable);
        this.handler = requestPreparer;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        RequestPreparer requestPreparer = this.handler;
        InputContentWrapper inputContentWrapper = null;
        // Below API 25, or when the info is null, the handler receives null instead of a wrapper
        // but is still asked first.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            inputContentWrapper = new InputContentWrapper(new InputContentWrapper.Impl(inputContentInfo));
        }
        if (((TaskDispatcher) requestPreparer).insertContent(inputContentWrapper, i, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
