/*
 * Hosts a grid view filled from the adapter field. Two buttons, goBack and close, both finish the
 * activity. initStatusBar overrides the base status bar setup with a fixed color resource and
 * light status icons, applied through ImmersionBar.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.mvp.presenter.VipPresenter;
import com.ralnenor.yixiang.widget.MyGridView;

import app.adapter.PlaceholderAdapter;

import app.contract.Payload;

import com.gyf.immersionbar.ImmersionBar;

import mvp.presenter.CreatePresenter;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

@CreatePresenter(VipPresenter.class)
public class VipActivity extends AbstractMvpAppCompatActivity<Object, VipPresenter> implements Payload {
    @BindView(R.id.myGridView)
    public MyGridView myGridView;
    /**
     * Handed to the grid in initView, so it must be set before initView runs for the grid to show
     * items.
     */
    public PlaceholderAdapter adapter;






    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initView() {
        myGridView.setAdapter(adapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }




    @OnClick({R.id.goBack, R.id.close})
    public void onClickView(View view) {
        switch (view.getId()) {
            // close falls through to goBack, so both ids simply finish the activity.
            case R.id.close:
            case R.id.goBack:
                finish();
                break;
             }
    }
    @Override
    public void initStatusBar(int state) {
        // statusBar is inherited from the base activity. The calls below configure it, and init()
        // applies the settings, so it has to come last.
        statusBar = ImmersionBar.with(this);
        statusBar.statusBarColor(2131034249);
        statusBar.statusBarDarkFont(false);
        statusBar.init();
    }
}
