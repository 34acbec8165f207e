/*
 * Reuses the test-explanation page for mock exams by overriding its title, load and collect steps.
 * Data comes from TGMockExplainPresenter, which chooses the all-questions or wrong-only request
 * from the inherited mExplainAll flag and mReportID. The presenter hands the list back through
 * showMockExplainData, which passes it to the inherited showjiexiList.
 */
package com.welmevia.androidapp.activity;

import com.welmevia.androidapp.been.TiKuJiXiBean;
import com.welmevia.androidapp.contract.TGMockExplainContract;
import com.welmevia.androidapp.presenter.TGMockExplainPresenter;

import java.util.List;

/**
 * 模考解析：参数 "reportID"、"explain_tag"（"explain_all" 全部解析，"explain_no_all" 错题解析）。
 * 页面与试题解析相同，数据来自模考解析接口。
 */
public class MockExpalinActivity extends TestExpalinActivity implements TGMockExplainContract.IMockExplainView {

    private TGMockExplainPresenter mMockPresenter;

    @Override
    protected String getPageTitle() {
        return mExplainAll ? "全部解析" : "错题解析";
    }

    @Override
    protected void loadData() {
        // The presenter is created on the first load and reused on every later reload, so it keeps
        // one view reference.
        if (mMockPresenter == null) {
            mMockPresenter = new TGMockExplainPresenter(this);
        }
        if (mExplainAll) {
            mMockPresenter.getMockAllExplainData(mReportID);
        } else {
            mMockPresenter.getMockExplainData(mReportID);
        }
    }

    @Override
    protected void collectCurrent(TiKuJiXiBean.ListContainerBean bean) {
        // Collects by paper id and by getSbjId, and the presenter is given both as strings.
        mMockPresenter.addCollect(String.valueOf(bean.getPaperId()), String.valueOf(bean.getSbjId()));
    }

    @Override
    public void showMockExplainData(List<TiKuJiXiBean.ListContainerBean> list) {
        showjiexiList(list);
    }
}
