/*
 * Collects five barcode scan fragment reactions into one Function2, chosen by kind, and every
 * branch returns Unit.INSTANCE. Kinds 0 to 2 take a View and do nothing while the view model's
 * isAutoScanCloud is true. Kind 0 sets the result view loading, and kinds 1 and 2 open a barcode
 * entry dialog. Kind 3 takes a boolean and the default kind a nullable Boolean, and both update
 * the camera permission layouts.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.view.OverlayMaskView;

public final class FragmentActionHandler implements Function2 {
    public final int kind;
    public final BarcodeScanFragment fragment;

    public FragmentActionHandler(BarcodeScanFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object object) {
        Unit unit;
        switch (kind) {
            case 0: {
                View it = (View) object;
                int defaultState = BarcodeScanFragment.DEFAULT_STATE;
                unit = Unit.INSTANCE;
                // When isAutoScanCloud is true the input is ignored, and a null result view is
                // skipped without error.
                if (this.fragment.viewModel.isAutoScanCloud()) {
                    return unit;
                } else {
                    FoodResultView resultView = this.fragment.resultView;
                    if (resultView == null) {
                        return unit;
                    } else {
                        resultView.setLoading(true);
                        return unit;
                    }
                }
            }

            case 1: {
                View it = (View) object;
                int defaultState = BarcodeScanFragment.DEFAULT_STATE;
                unit = Unit.INSTANCE;
                if (this.fragment.viewModel.isAutoScanCloud()) {
                    return unit;
                } else {
                    // The dialog is shown through the host activity's fragment manager, so nothing
                    // opens when getActivity returns null.
                    HostActivity activity = this.fragment.getActivity();
                    if (activity != null) {
                        BarcodeEntryDialog dialog = new BarcodeEntryDialog();
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        dialog.showFragment(fragmentManager);
                    }

                    return unit;
                }
            }

            // Kind 2 runs exactly the same steps as kind 1.
            case 2: {
                View it = (View) object;
                int defaultState = BarcodeScanFragment.DEFAULT_STATE;
                unit = Unit.INSTANCE;
                if (this.fragment.viewModel.isAutoScanCloud()) {
                    return unit;
                } else {
                    HostActivity activity = this.fragment.getActivity();
                    if (activity != null) {
                        BarcodeEntryDialog dialog = new BarcodeEntryDialog();
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        dialog.showFragment(fragmentManager);
                    }

                    return unit;
                }
            }

            case 3: {
                boolean it = ((Boolean) object).booleanValue();
                int defaultState = BarcodeScanFragment.DEFAULT_STATE;
                unit = Unit.INSTANCE;
                // Nothing changes while the fragment has no context.
                if (this.fragment.getContext() != null) {
                    View layout;
                    // True hides the no-permission layout with 4 (INVISIBLE, so it keeps its
                    // space) and shows the permission layout with 0 (VISIBLE). False reverses
                    // this.
                    if (it) {
                        layout = this.fragment.noPermissionLayout;
                        if (layout != null) {
                            layout.setVisibility(4);
                        }

                        layout = this.fragment.hasPermissionLayout;
                        if (layout != null) {
                            layout.setVisibility(0);
                        }
                    } else {
                        layout = this.fragment.noPermissionLayout;
                        if (layout != null) {
                            layout.setVisibility(0);
                        }

                        layout = this.fragment.hasPermissionLayout;
                        if (layout != null) {
                            layout.setVisibility(4);
                        }

                        // On false the overlay mask is also cleared, loses its target and is
                        // hidden with 8 (GONE).
                        OverlayMaskView maskView = this.fragment.overlayMaskView;
                        if (maskView != null) {
                            maskView.clear();
                            maskView.target = null;
                            maskView.setVisibility(8);
                        }
                    }
                }

                return unit;
            }

            default: {
                Boolean it = (Boolean) object;
                unit = Unit.INSTANCE;
                // Null only fades the no-permission layout out through alpha. A non-null value
                // picks description and button texts by true or false, shows the go-to-settings
                // view only for true, and then restores full alpha.
                if (it == null) {
                    View layout = this.fragment.noPermissionLayout;
                    if (layout != null) {
                        layout.setAlpha(0.0F);
                    }
                } else {
                    TextView desc = this.fragment.cameraPermissionDesc;
                    if (desc != null) {
                        desc.setText(it ? this.fragment.getString(2131886381) : this.fragment.getString(2131886380));
                    }

                    View view = this.fragment.permissionDescGotoSet;
                    if (view != null) {
                        view.setVisibility(it ? 0 : 8);
                    }

                    TextView button = this.fragment.allowButton;
                    if (button != null) {
                        button.setText(it ? this.fragment.getString(2131886688) : this.fragment.getString(2131886341));
                    }

                    view = this.fragment.noPermissionLayout;
                    if (view != null) {
                        view.setAlpha(1.0F);
                    }
                }

                return unit;
            }
        }
    }
}
