/*
 * Confirmation screen for starting a screen show from the ScanInfo passed in. onCreate reads the
 * extra, then initViews shows its name and one network name per line and wires the confirm button.
 * Confirming collects every NetInfo IP in order and hands them, with the name, to
 * ScreenShowLauncher. It does so only if ScreenShowManager reports that no show is already
 * running.
 */
package com.elnoren.mobile.intelligentclassroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elnoren.library.widget.CToolbar;
import com.elnoren.mobile.R;

import lib.app.base.toast.MessageToast;
import lib.app.base.ui.AppBaseActivity;
import lib.app.mobile.screen.ScreenShowLauncher;
import lib.app.mobile.screen.ScreenShowManager;

import java.util.ArrayList;
import java.util.List;

public class ConfirmScreenActivity extends AppBaseActivity {

    /**
     * Intent extra key under which callers put the Parcelable ScanInfo.
     */
    public static final String EXTRA_SCAN_INFO = "scan_info";

    public ScanInfo scanInfo;

    private void loadScanInfo() {
        scanInfo = getIntent().getParcelableExtra(EXTRA_SCAN_INFO);
    }

    private void initViews() {
        CToolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.ic_confirm_screen);
        toolbar.setOnActionClickListener(new CToolbar.OnActionClickListener() {
            @Override
            public void onActionClick(CToolbar cToolbar, View v) {
                // Only the toolbar's left action is handled, and it closes the screen.
                if (v == cToolbar.getLeftAction()) {
                    finish();
                }
            }
        });

        final TextView tvScreenName = findViewById(R.id.screen_name);
        String name = scanInfo.getName();
        tvScreenName.setText(name);
        // The name row is hidden when the name is empty or null.
        tvScreenName.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);

        TextView tvNetworkName = findViewById(R.id.network_name);
        tvNetworkName.setText(buildNetworkNames());

        TextView btnConfirmScreen = findViewById(R.id.confirm_screen);
        btnConfirmScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //一个页面进行了呈现,其他页面不允许
                if (ScreenShowManager.getInstance().isShowing()) {
                    MessageToast.show(ConfirmScreenActivity.this, R.string.ic_student_show_duplicate);
                    return;
                }
                List<NetInfo> data = scanInfo.getData();
                // Without network data the tap does nothing.
                if (data == null) {
                    return;
                }
                // The IPs keep the order of data, one per NetInfo.
                List<String> ips = new ArrayList<>(data.size());
                for (NetInfo netInfo : data) {
                    ips.add(netInfo.getIp());
                }
                // name is the value read from scanInfo when the views were built.
                ScreenShowLauncher.start(ConfirmScreenActivity.this, name, ips);
            }
        });
    }

    /**
     * 构建网络名称，分行显示
     */
    private String buildNetworkNames() {
        List<NetInfo> data = scanInfo.getData();
        // Null or empty data leaves the network text blank.
        if (data == null || data.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        final int size = data.size();
        for (int i = 0; i < size; i++) {
            NetInfo netInfo = data.get(i);
            // A newline goes only between entries, so names A and B give "A\nB" with no trailing
            // newline.
            if (i == size - 1) {
                sb.append(netInfo.getNetname());
            } else {
                sb.append(netInfo.getNetname()).append("\n");
            }
        }
        return sb.toString();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_screen);
        // Must run before initViews, which dereferences scanInfo.
        loadScanInfo();
        initViews();
    }
}
