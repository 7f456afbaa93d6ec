/*
 * Runs the camera scan on the new device as a full-screen dialog. onViewCreated builds a
 * TorchController on the preview, sets this fragment as its result listener, and starts the camera
 * at once if permission is held; otherwise it shows a warning whose button asks for the permission
 * through permissionLauncher. onScanResult stops the camera, closes the dialog and passes the
 * scanned text to the host activity's migrate; onDestroyView releases the camera when the dialog
 * closes any other way.
 */
package com.gallarex.booker.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.gallarex.booker.activity.DeviceMigrationActivity;
import com.jisuxs.jsrdapp.R;

import app.ads.control.ScanResultHolder;
import app.ads.control.TorchController;

/**
 * The new device's side of a migration: scans the code the old device shows with the camera and
 * hands it to DeviceMigrationActivity. Without the camera permission a warning asks for it first.
 */
public class NewDeviceDialogFragment extends DialogFragment {
    public TorchController torchController;
    public Dialog permissionDialog;
    /**
     * Registered as a field so it exists before the fragment starts, as the Activity Result API
     * requires. On a grant the warning closes and the camera starts; on a refusal nothing changes
     * and the warning stays open for another try.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    if (permissionDialog != null) {
                        permissionDialog.dismiss();
                    }
                    torchController.startCamera();
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the scan screen has no title bar and
        // fills the screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_new_device_scan, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        torchController = new TorchController(this, view.findViewById(R.id.previewView));
        torchController.resultListener = this;
        torchController.torchView = view.findViewById(R.id.camera_icon);
        // Each tap sets the torch to the opposite of its current state.
        torchController.torchView.setOnClickListener(v -> torchController.enableTorch(!torchController.isTorchEnabled()));
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            torchController.startCamera();
        } else {
            showPermissionWarning();
        }
    }

    public void showPermissionWarning() {
        permissionDialog = new Dialog(requireContext(), R.style.BaseDialog);
        permissionDialog.setContentView(R.layout.dialog_camera_permission_warning);
        permissionDialog.findViewById(R.id.request_permission)
                .setOnClickListener(v -> permissionLauncher.launch(Manifest.permission.CAMERA));
        // Closing the warning without permission also closes the scan dialog, since there is no
        // camera to scan with.
        permissionDialog.findViewById(R.id.close).setOnClickListener(v -> {
            permissionDialog.dismiss();
            dismiss();
        });
        permissionDialog.show();
    }

    /**
     * The first code read; the text is the old device's code.
     */
    public void onScanResult(ScanResultHolder holder) {
        // The host must be a DeviceMigrationActivity. It is taken before dismiss so the later
        // migrate call does not depend on the fragment still being attached.
        DeviceMigrationActivity activity = (DeviceMigrationActivity) requireActivity();
        torchController.release();
        dismiss();
        activity.migrate(holder.result.getText());
    }

    @Override
    public void onDestroyView() {
        // Covers every close path, the close button and back included; on the scan path release
        // has already run once before this.
        torchController.release();
        super.onDestroyView();
    }
}
