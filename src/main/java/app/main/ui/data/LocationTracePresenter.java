/*
 * Builds a list of followed users with their latest location and address. onResume loads the index
 * and, when logged in, the followed users. That response is grouped by service id, and the trace
 * service is queried group by group for each phone's latest position. The matches are then
 * reverse-geocoded one at a time, and the list is handed to the adapter with load-more state set
 * by page. beans, beanIndex, jsonGroups, groupIndex, page and lastPage are shared between these
 * chained callbacks, and only one chain step is pending at a time.
 */
package app.main.ui.data;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.FilterCondition;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.model.CoordType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.utils.DataGroupUtil;
import com.dallavex.frame.mylibrary.utils.LogUtils;
import com.dallavex.frame.mylibrary.utils.ValidationUtils;
import com.dallavex.youzhiyouwei.commonality.WeiZhiApp;

import app.core.BaseLoader;
import app.core.Logger;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationTracePresenter extends BaseLoader<Logger, HomeBean> {


    //获取经纬度中的地址
    public GeoCoder geoCoder;
    //最终带地址的数据
    public List<HomeBean.ListBean> beans = new ArrayList<>();
    /**
     * Position in beans whose address request is pending; with one request in flight, each geocode
     * callback fills exactly this entry.
     */
    public int beanIndex = 0;
    //所有分组的集合
    public List<JSONObject> jsonGroups;
    /**
     * Position in jsonGroups of the next group to query; advanced in the trace callback before the
     * next query starts.
     */
    public int groupIndex = 0;
    /**
     * Copied from the followed-users response; 0 means more pages follow, any other value marks
     * the last page.
     */
    public int lastPage;

    public LocationTracePresenter(Context context, MaterialSmoothRefreshLayout smoothRefreshLayout, RecyclerView recyclerView, BaseQuickAdapter baseQuickAdapter) {
        super(context, smoothRefreshLayout, recyclerView, baseQuickAdapter);
        // Created once here and destroyed in onDestroy, so the presenter is not reusable after
        // destruction.
        geoCoder = GeoCoder.newInstance();
    }


    //设置地址回调
    private void setupGeoCoder() {
        // Re-registered on every onResume, each time replacing the previous listener; it must be
        // set before reverseGeocode is first called.
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // Only reverse requests are made in this class, so a forward result just ends
                // loading.
                finishLoading();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                ReverseGeoCodeResult.AddressComponent addressDetail;
                // A null or failed result gets placeholder text and the chain still moves on, so
                // one failure does not stop the rest.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    beans.get(beanIndex).setAddress("暂时没有位置更新！");
                } else {
                    addressDetail = reverseGeoCodeResult.getAddressDetail();
                    // The address is the country name, formatted address and semantic description
                    // joined with no separator.
                    beans.get(beanIndex).setAddress(addressDetail.countryName + reverseGeoCodeResult.getAddress() + reverseGeoCodeResult.getSematicDescription());

                }
                beanIndex++;
                // The next request starts only after this callback, keeping beanIndex aligned with
                // the pending request.
                if (beans.size() > beanIndex) {
                    reverseGeocode(new LatLng(beans.get(beanIndex).getLatitude(), beans.get(beanIndex).getLongitude()));
                } else {
                    // While more pages follow, page 1 replaces the data and enables load-more,
                    // later pages append and mark loading complete, and page advances. On the last
                    // page, data is replaced or appended and load-more ends. E.g. page 1 with
                    // lastPage 0 calls setNewData and page becomes 2; then page 2 with lastPage 1
                    // appends and ends.
                    if (lastPage == 0) {
                        if (page == 1) {
                            adapter.setNewData(beans);
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                        } else {
                            adapter.addData(beans);
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                        page++;
                    } else {
                        if (page == 1) {
                            if (beans == null) {
                                adapter.setNewData(beans);
                            } else {
                                adapter.replaceData(beans);
                                adapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }

                        } else {
                            adapter.addData(beans);
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }


                    finishLoading();
                }
            }
        });
    }

    //调用首页
    public void loadIndex() {
        apiRequests.getIndex(context, this);

    }

    //调用地址接口
    private void reverseGeocode(LatLng latLng) {
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        geoCoder.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupGeoCoder();
        // A logged-out user gets an empty list and no trace chain; the index result still arrives
        // through onSuccess.
        runAfterInit(() -> {
            loadIndex();
            if (ValidationUtils.isLogin()) {
                apiRequests.getMyheartUser(context, this, page);
            } else {
                adapter.setNewData(null);
                finishLoading();
            }


        });
    }


    @Override
    public void onSuccess(HomeBean data, String path, String msg) {
        // Only the getMyheartUser response enters the trace chain; other responses go to the
        // registered callback, if one is present.
        if ("index/getMyheartUser".equals(path)) {
            // Stored before the chain starts, because the final geocode step reads it to choose
            // how data is delivered.
            lastPage = data.getHeart_list().getLastepage();
            startGroupQueries(data.getHeart_list().getList());
        } else {
            if (callback.get() != null) {
                callback.get().onSuccess(data, path, msg);
            }
        }

    }

    private void startGroupQueries(List<HomeBean.ListBean> allGroupEntityList) {
        // A null or empty list just ends loading, leaving the adapter as it was.
        if (allGroupEntityList == null || allGroupEntityList.size() == 0) {
            finishLoading();
        } else {
            //归零 所有集合
            groupIndex = 0;
            beanIndex = 0;
            // a new list: the adapter keeps the one given to setNewData, so clearing it would empty the shown rows
            beans = new ArrayList<>();
            // Each group object is later read for a baidu_sid string and a data list of users
            // sharing that id.
            jsonGroups = DataGroupUtil.list2GroupList(allGroupEntityList, "baidu_sid");
            // Only the first group is queried here; each later one is started from the previous
            // group's callback.
            queryGroupEntities(jsonGroups.get(groupIndex));
        }
    }

    //轨迹接口获取
    private void queryGroupEntities(JSONObject object) {

        try {
            LogUtils.v("quary1--->", object.getString("baidu_sid"));
            //获取轨迹服务客户端
            LBSTraceClient client = new LBSTraceClient(WeiZhiApp.getAppContext());
            // A non-numeric id throws NumberFormatException, which is not the JSONException caught
            // below.
            long serviceId = Long.parseLong(object.getString("baidu_sid"));//服务id
            //设置筛选条件
            FilterCondition filter = new FilterCondition();
            //定义终端集合
            List<String> entityNames = new ArrayList<String>();
            //具体终端实体
            List<HomeBean.ListBean> dataList = (List<HomeBean.ListBean>) object.get("data");
            for (int i = 0; i < dataList.size(); i++) {
                LogUtils.v("quary2--->", dataList.get(i).getTel());
                // Trace entities are looked up by phone number, so each user's tel is the entity
                // name.
                entityNames.add(dataList.get(i).getTel());

            }
            filter.setEntityNames(entityNames);
            //设置用户选择的经纬度坐标类型，目前提供百度墨卡托坐标、百度经纬度坐标、国测局经纬度坐标这三种
            CoordType coordType = CoordType.bd09ll;
            client.queryEntityList(new EntityListRequest(android.R.attr.tag, serviceId, filter, coordType, 1, 1000), new OnEntityListener() {
                @Override
                public void onEntityListCallback(EntityListResponse response) {
                    LogUtils.v("onEntityListCallback", response.toString());
                    groupIndex++;
                    // Status 0 is success; any other status ends loading, so later groups are not
                    // queried and the adapter is not updated.
                    if (response.getStatus() == 0) {
                        for (EntityInfo entity : response.getEntities()) {
                            for (int i = 0; i < dataList.size(); i++) {
                                // Each returned entity is matched against every user in the group;
                                // two users with the same tel yield two entries. Profile fields
                                // come from the server list, and time and coordinates come from
                                // the entity.
                                if (entity.getEntityName().equals(dataList.get(i).getTel())) {
                                    HomeBean.ListBean privateBean = new HomeBean.ListBean();
                                    privateBean.setId(dataList.get(i).getId());
                                    privateBean.setHeart_uid(dataList.get(i).getHeart_uid());
                                    privateBean.setName(dataList.get(i).getName());
                                    privateBean.setImg(dataList.get(i).getImg());
                                    privateBean.setBaidu_sid(dataList.get(i).getBaidu_sid());
                                    privateBean.setTel(entity.getEntityName());
                                    privateBean.setTime(entity.getModifyTime());
                                    privateBean.setLatitude(entity.getLatestLocation().getLocation().latitude);
                                    privateBean.setLongitude(entity.getLatestLocation().getLocation().longitude);
                                    beans.add(privateBean);
                                }

                            }

                        }
                        // More groups are queried first; the address chain starts at beanIndex 0
                        // only after the last group, or loading ends if nothing matched.
                        if (jsonGroups.size() > groupIndex) {
                            queryGroupEntities(jsonGroups.get(groupIndex));
                        } else {
                            if (beans.size() > beanIndex) {
                                reverseGeocode(new LatLng(beans.get(beanIndex).getLatitude(), beans.get(beanIndex).getLongitude()));
                            } else {
                                finishLoading();
                            }


                        }

                    } else {
                        finishLoading();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
