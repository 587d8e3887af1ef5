/*
 * Shows education news in five channels, ids 1 to 5, picked with a RadioGroup. The news appears in
 * a pull-to-refresh list backed by itemList, a list of field maps, and each channel is cached in
 * the local database. onCreate asks the server for channel 1's first page, then sends requests for
 * channels 2 to 5, each handled by a callback built with this activity. showRefreshResult replaces
 * the current channel's list and cache, and saveChannelData caches another channel without
 * touching the list. appendMoreData adds a following page to the current channel. Each of these
 * records the last item's id as that channel's min id, which loadMore sends to fetch the next
 * page. Switching channels reloads the list from the cache only.
 */
package com.solderia.mysmile.myview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderia.commonlogic.dao.DbManager;
import com.solderia.logic.LogicManager;
import com.solderia.logic.common.Configuration;
import com.solderia.logic.module.EducationChannelPage;
import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.mysmile.adapter.EducationMsgListAdapter;
import com.solderia.smile.R;
import com.solderia.utils.Util;
import com.ning.http.client.AsyncHttpClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WoweEducationMsgActivity extends BaseActionbarActivity implements RadioGroup.OnCheckedChangeListener {
    Animation slideAnimation;
    Runnable pendingRunnable;
    private RadioGroup channelGroup;
    PullToRefreshListView refreshListView;
    HashMap<String, Object> itemMap;
    Message message;
    /** 当前选择的频道id, 取值1至5 */
    int channelId = 1;
    /**
     * Copies channelId at construction, so it is always 1.
     */
    private int initialChannelId = channelId;
    private List<EducationChannelPage> channelPages;
    ArrayList<HashMap<String, Object>> itemList;
    private final int firstChannelId = 1;
    private final int unsetChannelId = 0;
    EducationMsgListAdapter adapter;
    /**
     * Both URLs are built once, when the activity is constructed, from Configuration.getPostUrl().
     */
    String queryPageUrl = Configuration.getPostUrl() + "/eduinfo/json/queryPage.do";
    /**
     * The article id is appended after "id=".
     */
    String detailUrl = Configuration.getPostUrl() + "/eduinfo/ad/Com_toView.do?id=";
    private final AsyncHttpClient httpClient = new AsyncHttpClient();
    int reserved1, reserved2, reserved3, reserved4;
    /** 标识1频道最小id */
    int channel1MinId = 0;
    /** 标识2频道最小id */
    int channel2MinId = 0;
    /** 标识3频道最小id */
    int channel3MinId = 0;
    /** 标识4频道最小id */
    int channel4MinId = 0;
    /** 标识5频道最小id */
    int channel5MinId = 0;

    /** 更新相应频道的最小id */
    private void setChannelMinId(int channelId, int minId) {
        // Ids outside 1 to 5 match no case and are ignored.
        switch (channelId) {
        case 1:
            channel1MinId = minId;
            break;
        case 2:
            channel2MinId = minId;
            break;
        case 3:
            channel3MinId = minId;
            break;
        case 4:
            channel4MinId = minId;
            break;
        case 5:
            channel5MinId = minId;
            break;
        }
    }

    /** 从给定的最小id起加载当前频道的更多资讯 */
    void loadMore(int minId) {
        // This spinner needs the indeterminate-progress window feature requested in onCreate.
        setSupportProgressBarIndeterminateVisibility(true);
        try {
            // minEduInfoId is the stored min id of the channel, so the server returns the page
            // after it. Failures are only printed.
            httpClient.preparePost(queryPageUrl).addParameter("channelId", String.valueOf(channelId))
                .addParameter("minEduInfoId", String.valueOf(minId)).execute(new LoadMoreCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 用刷新得到的数据替换当前频道的列表和本地缓存 */
    void showRefreshResult(String json) {
        try {
            // The reply must hold a "data" key. If it is missing, the JSONException is thrown
            // before the list is cleared, so the list and cache stay as they were.
            dataJson = new JSONObject(json).getString("data");
            Type type = new EducationChannelPageListToken(this).getType();
            LinkedList<EducationChannelPage> pages = new Gson().fromJson(dataJson, type);
            // Both the list and the channel's cached rows are cleared, so after the loop they hold
            // only this reply's pages.
            itemList.clear();
            LogicManager.getEducationLogic().deleteChannelIdInfo(channelId);
            int index = 1;
            for (EducationChannelPage page : pages) {
                itemMap = new HashMap<String, Object>();
                itemMap.put("id", page.getId());
                itemMap.put("title", page.getTitle());
                itemMap.put("web", page.getSource());
                itemMap.put("time", page.getUpdated());
                itemMap.put("content", page.getContent());
                itemMap.put("image", page.getImageUrl());
                itemList.add(itemMap);
                page.setChannelid(channelId);
                DbManager.getDaoSession().insertOrReplace(page);
                // 最后一条的id作为下次加载的起点
                if (index == pages.size()) {
                    // This is the last item's id, not the numeric minimum. For ids 50, 48, 45 the
                    // stored value is 45.
                    setChannelMinId(channelId, page.getId().intValue());
                }
                index++;
            }
            // itemList is the same list the adapter holds, so notifying is enough to redraw.
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 把指定频道的数据保存到本地缓存 */
    void saveChannelData(String json, int targetChannelId) {
        try {
            JSONObject object = new JSONObject(json);
            String data = object.getString("data");
            // 缺少adUrl时按解析失败处理
            object.getString("adUrl");
            Type type = new EducationChannelPageListToken(this).getType();
            LinkedList<EducationChannelPage> pages = new Gson().fromJson(data, type);
            // The old cache is deleted only after "data" and "adUrl" were read, so a bad reply
            // leaves it unchanged.
            LogicManager.getEducationLogic().deleteChannelIdInfo(targetChannelId);
            int index = 1;
            for (EducationChannelPage page : pages) {
                page.setChannelid(targetChannelId);
                DbManager.getDaoSession().insertOrReplace(page);
                if (index == pages.size()) {
                    setChannelMinId(targetChannelId, page.getId().intValue());
                }
                index++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 加载当前频道的资讯信息 */
    final void loadFirstPage() {
        setSupportProgressBarIndeterminateVisibility(true);
        try {
            // Without minEduInfoId the request fetches the channel's first page.
            httpClient.preparePost(queryPageUrl).addParameter("channelId", String.valueOf(channelId))
                .execute(new DefaultPageCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 把加载更多得到的数据追加到当前频道的列表 */
    void appendMoreData() {
        try {
            // responseJson must be set before this call. The handler calls it only while channelId
            // is still the channel the page was asked for.
            dataJson = new JSONObject(responseJson).getString("data");
            Type type = new EducationChannelPageListToken(this).getType();
            LinkedList<EducationChannelPage> pages = new Gson().fromJson(dataJson, type);
            // An empty page changes nothing and only shows the "last page" toast.
            if (pages.size() != 0) {
                int index = 1;
                for (EducationChannelPage page : pages) {
                    itemMap = new HashMap<String, Object>();
                    itemMap.put("id", page.getId());
                    itemMap.put("title", page.getTitle());
                    itemMap.put("web", page.getSource());
                    itemMap.put("time", page.getUpdated());
                    itemMap.put("content", page.getContent());
                    itemMap.put("image", page.getImageUrl());
                    itemList.add(itemMap);
                    page.setChannelid(channelId);
                    DbManager.getDaoSession().insertOrReplace(page);
                    if (index == pages.size()) {
                        setChannelMinId(channelId, page.getId().intValue());
                    }
                    index++;
                }
                adapter.notifyDataSetChanged();
                return;
            }
            Util.showToast(this, "已经是最后一页内容");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 加载2-5频道的资讯 */
    private void loadOtherChannels() {
        // 第一个频道默认加载, 这里加载其他频道的资讯
        for (int i = 2; i < 6; i++) {
            try {
                // Each callback is given its own channel id i, so replies can arrive in any order.
                httpClient.preparePost(queryPageUrl).addParameter("channelId", String.valueOf(i))
                    .execute(new EducationChannelResponseHandler(this, i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void startRunnable() {
        // run() is called directly, so the runnable runs at once on the calling thread.
        pendingRunnable = new EducationMsgRunnable(this);
        pendingRunnable.run();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unknown id keeps the previous channelId, but the list is still reloaded below.
        switch (checkedId) {
        case R.id.radio_recommend:
            channelId = 1;
            break;
        case R.id.radio_hotpoint:
            channelId = 2;
            break;
        case R.id.radio_highschool:
            channelId = 3;
            break;
        case R.id.radio_middleschool:
            channelId = 4;
            break;
        case R.id.radio_primaryschool:
            channelId = 5;
            break;
        default:
            break;
        }
        // Reads the local cache only. A channel whose request has not come back yet shows an empty
        // list.
        channelPages = LogicManager.getEducationLogic().loadEducationChannelPageChannelId(channelId);
        itemList.clear();

        for (EducationChannelPage channelPage : channelPages) {
            itemMap = new HashMap<String, Object>();
            itemMap.put("id", channelPage.getId());
            itemMap.put("title", channelPage.getTitle());
            itemMap.put("web", channelPage.getSource());
            itemMap.put("time", channelPage.getUpdated());
            itemMap.put("content", channelPage.getContent());
            itemMap.put("image", channelPage.getImageUrl());
            itemList.add(itemMap);
        }

        adapter.notifyDataSetChanged();
        // Focus plus setSelection(0) scrolls the new channel's list back to the top.
        listView.requestFocusFromTouch();
        listView.setSelection(0);
    }

    ListView listView;
    String dataJson, responseJson;
    View emptyView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set. This one enables the progress
        // spinner used by loadMore and loadFirstPage.
        requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_msg);
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_trans_to_left);

        View customView = actionBar.getCustomView();
        ImageView logoArea = (ImageView) customView.findViewById(R.id.logo_area);
        logoArea.setVisibility(View.GONE);
        TextView titleArea = (TextView) customView.findViewById(R.id.title_area);
        titleArea.setText(getString(R.string.name_educationmsg));

        channelGroup = (RadioGroup) findViewById(R.id.educationmsg_group);
        channelGroup.setOnCheckedChangeListener(this);

        // itemList is created before the adapter and never reassigned. It is only cleared and
        // added to, so the adapter always sees it.
        itemList = new ArrayList<HashMap<String, Object>>();
        adapter = new EducationMsgListAdapter(this, itemList);
        refreshListView = (PullToRefreshListView) findViewById(R.id.educaton_msglist);
        // BOTH allows pulling at either end. PullRefreshListener receives both gestures.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        refreshListView.setOnRefreshListener(new PullRefreshListener(this));
        listView = refreshListView.getRefreshableView();

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));
        listView.startAnimation(slideAnimation);
        try {
            // channelId is still 1 here, so the first page of channel 1 is loaded.
            loadFirstPage();
            loadOtherChannels();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // Closing the client here ends its use when the activity goes away.
        httpClient.close();
        super.onDestroy();
    }

    /**
     * Both handlers are created during field initialization, before onCreate runs.
     */
    Handler uiHandler = new WoweEducationMsgHandler(this);
    Handler loadHandler = new LoadHandler(this);
}
