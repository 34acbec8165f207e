/*
 * Builds the request for one page of a live class's lessons. The user's auth key and table ID come
 * from TGConfig; the subject, class, class type, year and page index come from the caller; the
 * page size and app ID are shared constants. The parameters become one JSON string that is sent
 * with the method name, and TGSubscriber passes the result to the caller's callback.
 */
package com.welmevia.androidapp.course.packetLiveList;

import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LRCourse;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PacketRecordListModel implements PacketRecordListContract.IPacketRecordListModel {

    @Override
    public void getUserLiveClassLessonListByClassID(int pageIndex, int subjectId, int classId, int classType, int year,
                                                    TGOnHttpCallBack<HttpResponse<LRCourse>> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("SubjectId", subjectId);
        parameters.add("ClassId", classId);
        parameters.add("ClassType", classType);
        parameters.add("Year", year);
        parameters.add("PageIndex", pageIndex);
        // The page size is fixed by TGConsts.PAGE_SIZE and cannot be set by the caller.
        parameters.add("PageSize", TGConsts.PAGE_SIZE);
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);

        // The service is obtained from TGRetrofitUtils for TGConsts.API_URL each time this method
        // runs.
        TGAPIService api = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // The request runs on the io scheduler, and the answer comes back on the main thread.
        api.getUserLiveClassLessonListByClassID("NewApp.GetUserLiveClassLessonListByClassID", "3", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<HttpResponse<LRCourse>>(callBack));
    }
}
