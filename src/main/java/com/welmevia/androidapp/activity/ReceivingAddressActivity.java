/*
 * Shows the user's shipping addresses as a plain text list. Tapping an address offers to make it
 * the default or delete it, and a dialog form adds a new one. Every change goes through a
 * presenter, and each success callback reloads the whole list with the stored user ID and auth
 * key, so rows are never patched locally. Two lists back the view: the address objects and the
 * display strings the adapter shows.
 */
package com.welmevia.androidapp.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.PlainPageActivity;
import com.welmevia.androidapp.been.AddAddressRequest;
import com.welmevia.androidapp.been.AddressBean;
import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.been.ReceiverAddressBean;
import com.welmevia.androidapp.contract.TGAddAddressContract;
import com.welmevia.androidapp.contract.TGReceivingAddressActivityContract;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.TGAddAddressPresenter;
import com.welmevia.androidapp.presenter.TGReceivingAddressPresenter;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址：列表；点一条可设为默认或删除；可新增地址。
 */
public class ReceivingAddressActivity extends PlainPageActivity implements TGReceivingAddressActivityContract.IReceivingAddressView,
        TGAddAddressContract.IAddAddressView {

    /**
     * Kept index-aligned with mRows, so entry i is the address whose text is row i. This is how a
     * clicked position finds its table ID.
     */
    private final List<ReceiverAddressBean.InfoBean> mAddresses = new ArrayList<>();
    /**
     * The adapter is built on this very list, so it is changed in place and then followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private final List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mTvEmpty;
    private TGCustomProgress mProgress;
    private TGReceivingAddressPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgress = new TGCustomProgress(this);
        mPresenter = new TGReceivingAddressPresenter(this);
        initPage(R.layout.activity_receiving_address, "收货地址");
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        ListView listView = (ListView) findViewById(R.id.list_view);
        mAdapter = new ArrayAdapter<>(this, R.layout.item_plain_row, mRows);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showAddressActions(mAddresses.get(position));
            }
        });
        ((Button) findViewById(R.id.btn_add_address)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
        // The first load runs only after the adapter and the empty view are assigned, because
        // showReceivingAddress writes to both.
        loadAddresses();
    }

    private void loadAddresses() {
        mPresenter.getReceivingAddressData(TGConfig.getUserID(), TGConfig.getUserAuthKey());
    }

    private void showAddressActions(final ReceiverAddressBean.InfoBean address) {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"设为默认地址", "删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is "设为默认地址" and the only other index, 1, is delete. Both act on
                        // the address captured when the dialog opened, identified by its table ID.
                        if (which == 0) {
                            mPresenter.changeDefaultAddress(address.getTableId());
                        } else {
                            mPresenter.deleteAddress(address.getTableId());
                        }
                    }
                }).show();
    }

    private void showAddDialog() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels. On a screen with density 2.0 this gives 32px at the sides, 16px
        // on top and none at the bottom.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding / 2, padding, 0);
        final EditText etName = new EditText(this);
        etName.setHint("收货人");
        final EditText etPhone = new EditText(this);
        etPhone.setHint("手机号");
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        final EditText etAddress = new EditText(this);
        etAddress.setHint("详细地址");
        form.addView(etName);
        form.addView(etPhone);
        form.addView(etAddress);
        new AlertDialog.Builder(this)
                .setTitle("新增地址")
                .setView(form)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = etName.getText().toString().trim();
                        String phone = etPhone.getText().toString().trim();
                        String address = etAddress.getText().toString().trim();
                        // All three fields are trimmed first, so a field of only spaces counts as
                        // empty, a toast is shown and no request is sent.
                        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
                            ToastUtil.showShortoastBottom(ReceivingAddressActivity.this, "请填写完整的收货信息");
                            return;
                        }
                        // A new add-address presenter is made for each save, with this activity as
                        // its view. Its showAddAddressResult callback then reloads the list.
                        new TGAddAddressPresenter(ReceivingAddressActivity.this)
                                .getAddAddressResult(new AddAddressRequest(TGConfig.getUserID(), name, phone, address));
                    }
                }).show();
    }

    @Override
    public void showReceivingAddress(List<ReceiverAddressBean.InfoBean> infoBeans) {
        mAddresses.clear();
        mRows.clear();
        // A null list is treated as empty: both lists end up cleared and the empty text is shown.
        if (infoBeans != null) {
            for (ReceiverAddressBean.InfoBean address : infoBeans) {
                mAddresses.add(address);
                // Each row is the receiver, two spaces and the phone, plus "  [默认]" when status is
                // 1, then the address on a second line.
                mRows.add(address.getReceiver() + "  " + address.getPhone()
                        + (address.getStatus() == 1 ? "  [默认]" : "") + "\n" + address.getAddress());
            }
        }
        mAdapter.notifyDataSetChanged();
        // The empty text is set on every call but is visible only while no address remains.
        mTvEmpty.setText("还没有收货地址");
        mTvEmpty.setVisibility(mAddresses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showResult(BaseResult baseResult) {
        // Both set-default and delete report here. Any result, whatever its content, triggers a
        // reload.
        loadAddresses();
    }

    @Override
    public void showAddAddressResult() {
        loadAddresses();
    }

    /**
     * Left empty because this screen offers no province or city choice.
     */
    @Override
    public void showProvinceAndCity(AddressBean addressBean) {
    }

    @Override
    public void exitLogin(String info) {
        // Sends the user to login with the given message, then closes this page.
        TGConfig.exitToLogin(this, info, 0);
        finish();
    }

    @Override
    public void showProgress() {
        // The dialog is skipped while the activity is finishing, since showing a dialog on a
        // finishing activity can fail.
        if (!isFinishing()) {
            mProgress.show(this, getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }
}
