/*
 * Requests one page of class lessons for a subject, class type, type and year. The caller's values
 * are combined with the user's TGConfig credentials and several fixed fields: ClassId 0,
 * NoNextLevel 1, IsPaiXu 0 and page size 20. These are serialised to JSON and sent as
 * "NewApp.GetClassLessonListNewOne" with the string "5". The wrapped LRCourse result reaches the
 * callback on the main thread.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.LRBaseHttpObjectBean;
import com.welmevia.androidapp.been.LRCourse;
import com.welmevia.androidapp.contract.LRCourseContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LRCourseModel implements LRCourseContract.ICourseModel {

    @Override
    public void getCourse(
            int subjectId,
            int classType,
            int type,
            int pageIndex,
            int year,
            int isYiXueKeCheng,
            TGOnHttpCallBack<LRBaseHttpObjectBean<LRCourse>> tgCallBack) {

        TGHttpParameters parameters = new TGHttpParameters();
        // IsYiXueKeCheng is added twice, first 0 and later isYiXueKeCheng. What gets sent depends
        // on how TGHttpParameters treats a repeated key. PageIndex and PageSize are sent as
        // strings. The user key is sent under both UserAuthKey and AuthKey.
        parameters.add("UserAuthKey",TGConfig.getUserAuthKey())
                  .add("AuthKey",TGConfig.getUserAuthKey())
                  .add("UserTableId",TGConfig.getUserTableId())
                  .add("ClassType",classType)
                  .add("ClassId",0)
                  .add("SubjectId",subjectId)
                  .add("NoNextLevel",1)
                  .add("PageIndex","" +pageIndex)
                  .add("PageSize","" +20)
                  .add("AppId",TGConsts.APP_ID)
                  .add("IsYiXueKeCheng",0)
                  .add("IsPaiXu",0)
                  .add("Type",type)
                  .add("Year",year)
                  .add("IsYiXueKeCheng",isYiXueKeCheng);
        // The page size here is the literal 20, independent of the TGConsts.PAGE_SIZE used by the
        // learning-record request.
        String parmJson = parameters.getJson(parameters);

        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // Schedulers.io runs the request on pooled I/O threads rather than on a fresh thread per
        // call as newThread does.
        service.getCourse("NewApp.GetClassLessonListNewOne", "5", parmJson).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new TGSubscriber<LRBaseHttpObjectBean<LRCourse>>(tgCallBack));
    }
}
