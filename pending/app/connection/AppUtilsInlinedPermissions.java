/*
 * Requests a list of permissions for an activity. A builder collects the list and three result
 * listeners, a shared static semaphore is taken, and each permission is checked against the live
 * host. If any check fails, the request is queued on a fragment that is found by tag or newly
 * created, and the fragment's task is run. If every check passes, the builder's result method is
 * called at once.
 */
package app.connection;

/*
 * The KotlinPermissions library's request internals that the build inlined into AppUtils.requestPermissions
 * (builder, semaphore, request fragment, thread fallback): the method now makes Android's own permission request.
 * The app does not use these lines; they are not compiled (README).
 */
final class AppUtilsInlinedPermissions {
    static void requestPermissions() {
            fb.c_2.a_2 builder = new fb.c_2.a_2(activity);
            builder.b = list;
            builder.c = new fb.d_2(new GrantedListener());
            PermissionsNoOpListener noOpListener = PermissionsNoOpListener.INSTANCE;
            Intrinsics.checkNotNull(noOpListener, "callback");
            builder.d = new fb.e_2(noOpListener);
            builder.e = new fb.f_2(new DeniedListener());
            Semaphore semaphore = fb.c_2.a;
            // Blocks until the static semaphore has a permit, so requests made through any builder
            // pass through it one at a time.
            semaphore.acquire();
            FragmentActivity host = builder.a.get();
            // The builder holds the activity through a reference that can come back null. When it
            // does, or the activity is finishing, nothing is requested.
            if (host != null) {
                if (!host.isFinishing()) {
                    boolean allGranted = true;
                    for (String permission : builder.b) {
                        // A single permission whose check returns -1 is enough to need a request,
                        // so the scan stops there.
                        if (b1.a_2.a(host, permission) == -1) {
                            allGranted = false;
                            break;
                        }
                    }
                    if (!allGranted) {
                        // The tag lets a second request reuse the fragment already attached to the
                        // activity instead of adding another one.
                        fb.g_2 fragment = (fb.g_2) host.getSupportFragmentManager().findFragmentByTag("KotlinPermission");
                        if (fragment == null) {
                            fb.g_2 newFragment = new fb.g_2();
                            fb.g_2.b_2 listener = builder.f;
                            List<String> permissions = builder.b;
                            Intrinsics.checkNotNull(listener, "listener");
                            Intrinsics.checkNotNull(permissions, "permission");
                            newFragment.j0.add(new fb.g_2.a_2(permissions, listener));
                            fb.b_2 task = new fb.b_2(newFragment, host, builder, host);
                            try {
                                // The task is tried first on the current thread. Any exception
                                // sends it to a new thread, and both branches return without
                                // reaching the release below.
                                new e4.p_2(task).run();
                                return;
                            } catch (Exception e2) {
                                Log.d("j", "Attempt in UI thread fail!");
                                new Thread(new fb.i_2(task, 3)).start();
                                return;
                            }
                        }
                        fb.g_2.b_2 listener = builder.f;
                        List<String> permissions = builder.b;
                        Intrinsics.checkNotNull(listener, "listener");
                        Intrinsics.checkNotNull(permissions, "permission");
                        // Here the fragment already exists, so the request is only appended to its
                        // queue, to be handled after those already waiting.
                        fragment.j0.add(new fb.g_2.a_2(permissions, listener));
                    } else {
                        // When every permission is already held, the result is delivered directly.
                        // The two null arguments mean no fragment round trip takes place.
                        builder.a(builder.b, null, null);
                    }
                }
                semaphore.release();
            }
    }
}
