package com.quanotor.partner.zg.common_lib.network;

import com.quanotor.partner.zg.common_lib.bean.ReqAddMessageFirst;
import com.quanotor.partner.zg.common_lib.bean.ReqAreaBusinessByCity;
import com.quanotor.partner.zg.common_lib.bean.ReqAreaTownByCity;
import com.quanotor.partner.zg.common_lib.bean.ReqAttention;
import com.quanotor.partner.zg.common_lib.bean.ReqBindWeChat;
import com.quanotor.partner.zg.common_lib.bean.ReqBindWeChatPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqCallPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqChatByAccId;
import com.quanotor.partner.zg.common_lib.bean.ReqCityCode;
import com.quanotor.partner.zg.common_lib.bean.ReqConsultant;
import com.quanotor.partner.zg.common_lib.bean.ReqConsultantDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqCustomerInfo;
import com.quanotor.partner.zg.common_lib.bean.ReqDiskInfo;
import com.quanotor.partner.zg.common_lib.bean.ReqDistributeDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqEntrustCount;
import com.quanotor.partner.zg.common_lib.bean.ReqFactoryList;
import com.quanotor.partner.zg.common_lib.bean.ReqFeedBack;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqFlash;
import com.quanotor.partner.zg.common_lib.bean.ReqHotWord;
import com.quanotor.partner.zg.common_lib.bean.ReqHouseArea;
import com.quanotor.partner.zg.common_lib.bean.ReqLandDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqLandList;
import com.quanotor.partner.zg.common_lib.bean.ReqLineMetroByCity;
import com.quanotor.partner.zg.common_lib.bean.ReqLogin;
import com.quanotor.partner.zg.common_lib.bean.ReqLoginCheckCode;
import com.quanotor.partner.zg.common_lib.bean.ReqMapListBean;
import com.quanotor.partner.zg.common_lib.bean.ReqMd5;
import com.quanotor.partner.zg.common_lib.bean.ReqMyAttentionBean;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeBuildList;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeHouseDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeHouseSearch;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceList;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeSearch;
import com.quanotor.partner.zg.common_lib.bean.ReqPhoneInfo;
import com.quanotor.partner.zg.common_lib.bean.ReqPlazaRelease;
import com.quanotor.partner.zg.common_lib.bean.ReqPriceList;
import com.quanotor.partner.zg.common_lib.bean.ReqRecommendDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqRecommendDetailMessage;
import com.quanotor.partner.zg.common_lib.bean.ReqRecommendList;
import com.quanotor.partner.zg.common_lib.bean.ReqRomeDetailID;
import com.quanotor.partner.zg.common_lib.bean.ReqSaleHouseModelDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqSaleHouseModelList;
import com.quanotor.partner.zg.common_lib.bean.ReqSaveLocation;
import com.quanotor.partner.zg.common_lib.bean.ReqSquarePublishId;
import com.quanotor.partner.zg.common_lib.bean.ReqSquareRentSaleBean;
import com.quanotor.partner.zg.common_lib.bean.ReqStoreDetailBean;
import com.quanotor.partner.zg.common_lib.bean.ReqStoreList;
import com.quanotor.partner.zg.common_lib.bean.ReqThirdLogin;
import com.quanotor.partner.zg.common_lib.bean.ReqUpdateUserInfo;
import com.quanotor.partner.zg.common_lib.bean.ReqVersion;
import com.quanotor.partner.zg.common_lib.bean.ReqWareHouseDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqWareHouseList;
import com.quanotor.partner.zg.common_lib.bean.ResAllCity;
import com.quanotor.partner.zg.common_lib.bean.ResAppSkinBean;
import com.quanotor.partner.zg.common_lib.bean.ResAreaBusinessByCity;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;
import com.quanotor.partner.zg.common_lib.bean.ResConsultantBean;
import com.quanotor.partner.zg.common_lib.bean.ResConsultantDetail;
import com.quanotor.partner.zg.common_lib.bean.ResDirectly;
import com.quanotor.partner.zg.common_lib.bean.ResDiskInfo;
import com.quanotor.partner.zg.common_lib.bean.ResDistributeDetail;
import com.quanotor.partner.zg.common_lib.bean.ResEntrustCount;
import com.quanotor.partner.zg.common_lib.bean.ResFactoryListBean;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResFlash;
import com.quanotor.partner.zg.common_lib.bean.ResGetChatByAccId;
import com.quanotor.partner.zg.common_lib.bean.ResGetHotLine;
import com.quanotor.partner.zg.common_lib.bean.ResH5UrlConfig;
import com.quanotor.partner.zg.common_lib.bean.ResHomeInfo;
import com.quanotor.partner.zg.common_lib.bean.ResHomeLogoUrl;
import com.quanotor.partner.zg.common_lib.bean.ResHomeShowDemand;
import com.quanotor.partner.zg.common_lib.bean.ResHotWord;
import com.quanotor.partner.zg.common_lib.bean.ResHouseAreaBean;
import com.quanotor.partner.zg.common_lib.bean.ResInviteCode;
import com.quanotor.partner.zg.common_lib.bean.ResLandDetail;
import com.quanotor.partner.zg.common_lib.bean.ResLandListBean;
import com.quanotor.partner.zg.common_lib.bean.ResLineMetroByCity;
import com.quanotor.partner.zg.common_lib.bean.ResLogin;
import com.quanotor.partner.zg.common_lib.bean.ResMapListBean;
import com.quanotor.partner.zg.common_lib.bean.ResMyAttentionListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeBuildListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeDetail;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeHouseAreaSection;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeHouseDetail;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeResourceDetail;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeResourceListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeSearch;
import com.quanotor.partner.zg.common_lib.bean.ResPriceListBean;
import com.quanotor.partner.zg.common_lib.bean.ResRecommendDetail;
import com.quanotor.partner.zg.common_lib.bean.ResRecommendDetailMessage;
import com.quanotor.partner.zg.common_lib.bean.ResRecommendListBean;
import com.quanotor.partner.zg.common_lib.bean.ResSaleHouseModelBean;
import com.quanotor.partner.zg.common_lib.bean.ResSaleHouseModelListBean;
import com.quanotor.partner.zg.common_lib.bean.ResSendImgCode;
import com.quanotor.partner.zg.common_lib.bean.ResSquarePublishDetailBean;
import com.quanotor.partner.zg.common_lib.bean.ResSquareRentSaleListBean;
import com.quanotor.partner.zg.common_lib.bean.ResStoreDetail;
import com.quanotor.partner.zg.common_lib.bean.ResStoreListBean;
import com.quanotor.partner.zg.common_lib.bean.ResSubmissionDemand;
import com.quanotor.partner.zg.common_lib.bean.ResTagListBean;
import com.quanotor.partner.zg.common_lib.bean.ResUrlConfigShare;
import com.quanotor.partner.zg.common_lib.bean.ResVersionBean;
import com.quanotor.partner.zg.common_lib.bean.ResWareHouseDetail;
import com.quanotor.partner.zg.common_lib.bean.ResWareHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.ResWorkshopDetail;
import com.quanotor.partner.zg.common_lib.bean.ResultMd5;

import f.m;
import f.s.l;

import java.util.List;

/**
 * Each method maps one endpoint path to one request bean passed as its only argument, and returns
 * the reply wrapped in ApiResponse, except getHouseAreas and listPrices, which use ApiResponse2
 * around a bare List, so code that unwraps replies has to handle both envelope types. Endpoints
 * that need no specific input take a SerializableHolder instead of a dedicated bean. Go by the
 * declared types rather than the parameter names, which often don't match: the ReqFiltrateData
 * arguments are named reqPhone, and setInviteCode sends a ResInviteCode as its request. Several
 * paths share one reply type. All the conditions endpoints return ResFiltrateData, and the
 * rent/sale and supply lists return ResSquareRentSaleListBean, so a change to one of those beans
 * touches every endpoint that uses it. searchWareHouseItems and searchWareHouses declare the same
 * path with the same request and reply types, so a change to either path or type should be applied
 * to both or callers of the two will diverge.
 */
public interface PlaceApi {

    /**
     * Takes ReqDiskInfo and returns ResDiskInfo, unlike the other disk paths below, which take
     * ReqPlazaRelease or ReqSquarePublishId and return list, detail or holder types.
     */
    @l("place/disk/add")
    io.reactivex.i<m<ApiResponse<ResDiskInfo>>> addDisk(@f.s.a_2 ReqDiskInfo reqDiskInfo);

    /**
     * Sits under the demand path and returns ResDirectly, the same reply type as listDirectly.
     * diskPlazaRelease takes the same ReqPlazaRelease bean but posts to the disk path and returns
     * only a SerializableHolder. Which of the two a caller uses decides whether a ResDirectly
     * comes back, so the two are not interchangeable.
     */
    @l("/place/demand/plazaRelease")
    io.reactivex.i<m<ApiResponse<ResDirectly>>> plazaRelease(@f.s.a_2 ReqPlazaRelease reqPlazaRelease);

    /**
     * 按城市获取商圈(区域下属的)
     */
    @l("/pub/area/getCityAreaBusiness")
    io.reactivex.i<m<ApiResponse<ResAreaBusinessByCity>>> getAreaBusinessByCity(@f.s.a_2 ReqAreaBusinessByCity reqCityCode);

    /**
     * 获取房源面积列表
     *
     * @param reqHouseArea
     */
    @l("zg/place/house/getHouseAreas")
    io.reactivex.i<m<ApiResponse2<List<ResHouseAreaBean>>>> getHouseAreas(@f.s.a_2 ReqHouseArea reqHouseArea);

    /**
     * 获得城市里的地铁线路
     *
     * @param lineMetroByCity
     */
    @l("/pub/area/getMetroLine")
    io.reactivex.i<m<ApiResponse<ResLineMetroByCity>>> getLineMetroByCity(@f.s.a_2 ReqLineMetroByCity lineMetroByCity);

    /**
     * 按城市获取全部区域包含商圈
     */
    @l("pub/area/getCityAreaTownByCity")
    io.reactivex.i<m<ApiResponse<ResAreaTownByCity>>> getAreaTownByCity(@f.s.a_2 ReqAreaTownByCity reqCityCode);

    /**
     * 首页信息接口
     */
    @l("place/home/info")
    io.reactivex.i<m<ApiResponse<ResHomeInfo>>> getHomeInfo(@f.s.a_2 ReqCityCode reqCityCode);

    
    /**
     * 首页热线
     */
    @l("place/city/tel/hotLine")
    io.reactivex.i<m<ApiResponse<ResGetHotLine>>> getHotLine(@f.s.a_2 ReqCityCode reqCityCode);
    
    /**
     * 获取顾问列表
     */
    @l("place/consultant/list")
    io.reactivex.i<m<ApiResponse<ResConsultantBean>>> listConsultants(@f.s.a_2 ReqConsultant cityCode);

    /**
     * 按条件搜索顾问列表
     */
    @l("/place/consultant/search")
    io.reactivex.i<m<ApiResponse<ResConsultantBean>>> searchConsultants(@f.s.a_2 ReqConsultant cityCode);
    
    
    /**
     * 获取顾问数据
     */
    @l("place/user/info")
    io.reactivex.i<m<ApiResponse<ResConsultantDetail>>> getConsultantDetail(@f.s.a_2 ReqConsultantDetail reqConsultantDetail);

    /**
     * 查询这些聊天id存不存在
     *
     * @param reqAccIds
     */
    @l("placeuser/chat/getChatsByAccIds")
    io.reactivex.i<m<ApiResponse<ResGetChatByAccId>>> getChatsByAccId(@f.s.a_2 ReqChatByAccId reqAccIds);


    /**
     * 创建聊天室
     *
     * @param friendId
     */
    @l("place/im/add")
    io.reactivex.i<m<ApiResponse<SerializableHolder>>> addMessage(@f.s.a_2 ReqAddMessageFirst friendId);

    /**
     * 添加拨打电话记录
     *
     * @param reqCallPhone
     */
    @l("place/extension/add")
    io.reactivex.i<m<ApiResponse<SerializableHolder>>> addExtension(@f.s.a_2 ReqCallPhone reqCallPhone);


    /**
     * 广场租售接口列表
     */
    @l("/place/release/rentSaleList")
    io.reactivex.i<m<ApiResponse<ResSquareRentSaleListBean>>> listRentSales(@f.s.a_2 ReqSquareRentSaleBean reqSquareRentSaleBean);


    /**
     * 广场我的租售接口列表
     */
    @l("/place/release/myRentSaleList")
    io.reactivex.i<m<ApiResponse<ResSquareRentSaleListBean>>> listMyRentSales(@f.s.a_2 ReqSquareRentSaleBean reqSquareRentSaleBean);
    
    
   /**
     * 广场租售接口详情
     */
    @l("/place/release/rentSaleDetail")
    io.reactivex.i<m<ApiResponse<ResSquarePublishDetailBean>>> getRentSaleDetail(@f.s.a_2 ReqSquarePublishId reqSquarePublishId);

    
     /**
     * 广场租售删除
     */
    @l("/place/release/deleteRentSale")
    io.reactivex.i<m<ApiResponse<SerializableHolder>>> deleteRentSale(@f.s.a_2 ReqSquarePublishId reqSquarePublishId);
    
    //--------------------园区
    
    /**
     * 获取园区条件设置列表
     *
     * @param reqPhone
     */
    @l("place/office/conditions")
    io.reactivex.i<m<ApiResponse<ResFiltrateData>>> getOfficeConditions(@f.s.a_2 ReqFiltrateData reqPhone);
    
     /**
     * 园区详情
     */
    @l("place/office/detail")
    io.reactivex.i<m<ApiResponse<ResOfficeDetail>>> getOfficeDetail(@f.s.a_2 ReqRomeDetailID reqRomeDetailID);
    
    /**
     * 获取园区分页数据
     *
     * @param reqOfficeHouseListBean
     */
    @l("place/office/list")
    io.reactivex.i<m<ApiResponse<ResOfficeBuildListBean>>> listOfficeBuildings(@f.s.a_2 ReqOfficeBuildList reqOfficeHouseListBean);
    
    /**
     * 搜索园区分页数据
     *
     * @param reqOfficeHouseListBean
     */
    @l("place/office/search")
    io.reactivex.i<m<ApiResponse<ResOfficeSearch>>> searchOffices(@f.s.a_2 ReqOfficeSearch reqOfficeHouseListBean);
    
    
    //--------------------楼宇
    
    
    /**
     * 获取楼栋条件设置列表
     *
     * @param reqPhone
     */
    @l("/place/buildingEs/conditions")
    io.reactivex.i<m<ApiResponse<ResFiltrateData>>> getOfficeBuildingConditions(@f.s.a_2 ReqFiltrateData reqPhone);
    
    /**
     * 搜索楼栋分页数据
     *
     * @param reqOfficeHouseListBean
     */
    @l("/place/buildingEs/search")
    io.reactivex.i<m<ApiResponse<ResOfficeHouseListBean>>> searchOfficeHouses(@f.s.a_2 ReqOfficeHouseSearch reqOfficeHouseListBean);
    
    
    /**
     * 获取楼栋分页数据
     *
     * @param reqOfficeHouseListBean
     */
    @l("/place/buildingEs/list")
    io.reactivex.i<m<ApiResponse<ResOfficeHouseListBean>>> listOfficeHouses(@f.s.a_2 ReqOfficeHouseListBean reqOfficeHouseListBean);
    
   /**
     * 获取楼栋详情
     *
     * @param reqOfficeHouseDetail
     */
    @l("/place/buildingEs/detail")
    io.reactivex.i<m<ApiResponse<ResOfficeHouseDetail>>> getOfficeHouseDetail(@f.s.a_2 ReqOfficeHouseDetail reqOfficeHouseDetail);
    
   
    /**
     * 通过楼栋编号获取楼栋可选房源
     *
     * @param reqOfficeHouseDetail
     */
    @l("/place/buildingEs/resouceSearch")
    io.reactivex.i<m<ApiResponse<ResOfficeHouseAreaSection>>> searchOfficeResources(@f.s.a_2 ReqOfficeHouseDetail reqOfficeHouseDetail);
    
    //--------------------写字楼
    
    
    /**
     * 获取写字楼条件设置列表
     *
     * @param reqPhone
     */
    @l("/place/buildResources/conditions")
    io.reactivex.i<m<ApiResponse<ResFiltrateData>>> getBuildResourcesConditions(@f.s.a_2 ReqFiltrateData reqPhone);
    
    /**
     * 写字楼分页数据
     *
     * @param reqOfficeResourceList
     */
    @l("/place/buildResources/list")
    io.reactivex.i<m<ApiResponse<ResOfficeResourceListBean>>> listOfficeResources(@f.s.a_2 ReqOfficeResourceList reqOfficeResourceList);
    
    /**
     * 写字楼详情
     *
     * @param reqOfficeResourceDetail
     */
    @l("/place/buildResources/detail")
    io.reactivex.i<m<ApiResponse<ResOfficeResourceDetail>>> getOfficeResourceDetail(@f.s.a_2 ReqOfficeResourceDetail reqOfficeResourceDetail);
    
    

    /**
     * 判断文件md5是否存在
     *
     * @param reqMd5
     */
    @l("place/file/md5")
    io.reactivex.i<m<ApiResponse<ResultMd5>>> checkFileMd5(@f.s.a_2 ReqMd5 reqMd5);


    /**
     * 获取城市列表数据
     *
     * @param reqVersion
     */
    @l("pub/area/getAllCity")
    io.reactivex.i<m<ApiResponse<ResAllCity>>> listAllCities(@f.s.a_2 ReqVersion reqVersion);


    /**
     * Takes the same ReqFlash bean and returns the same ResFlash type as getPlaque below; only the
     * path differs. The argument is named reqCityCode, but its type is ReqFlash, so callers must
     * build a ReqFlash rather than a ReqCityCode.
     */
    @l("place/home/getFlash")
    io.reactivex.i<m<ApiResponse<ResFlash>>> getFlash(@f.s.a_2 ReqFlash reqCityCode);

    /**
     * Shares ResFlash with getFlash and also takes a ReqFlash, so any field added to ResFlash for
     * one of these endpoints is parsed for both.
     */
    @l("place/home/getPlaque")
    io.reactivex.i<m<ApiResponse<ResFlash>>> getPlaque(@f.s.a_2 ReqFlash reqFlash);

    /**
     * 厂房详情
     */
    @l("place/house/detail")
    io.reactivex.i<m<ApiResponse<ResWorkshopDetail>>> getWorkshopDetail(@f.s.a_2 ReqLandDetail reqLandDetail);


    /**
     * 重置登录状态
     */
    @l("placeuser/user/logout")
    io.reactivex.i<m<ApiResponse<SerializableHolder>>> logout(@f.s.a_2 SerializableHolder reqMd5);


    /**
     * 发送登录验证码
     */
    @l("placeuser/user/code")
    io.reactivex.i<m<ApiResponse<SerializableHolder>>> sendLoginCode(@f.s.a_2 ReqLoginCheckCode reqLoginCheckCode);

    /**
     * 发送验证码需要的图片验证码
     */
    @l("placeuser/user/sendImgCode")
    io.reactivex.i<m<ApiResponse<ResSendImgCode>>> sendImgCode(@f.s.a_2 ReqLoginCheckCode reqLoginCheckCode);

    /**
     * 登录
     */
    @l("placeuser/user/login")
    io.reactivex.i<m<ApiResponse<ResLogin>>> login(@f.s.a_2 ReqLogin reqLogin);


    /**
     * 极光登录
     */
    @l("/placeuser/user/jgLogin")
    io.reactivex.i<m<ApiResponse<ResLogin>>> loginJg(@f.s.a_2 ReqLogin reqLogin);

    /**
     * 检测验证toke是否能够进入app
     *
     * @param reqLogin
     */
    @l("placeuser/user/valToken")
    io.reactivex.i<m<ApiResponse<ResLogin>>> validateToken(@f.s.a_2 SerializableHolder reqLogin);

    /**
     * 快速登录
     */
    @l("placeuser/user/thirdLogin")
    io.reactivex.i<m<ApiResponse<ResLogin>>> thirdLogin(@f.s.a_2 ReqThirdLogin reqThirdLogin);

    /**
     * 快速登录 绑定手机
     */
    @l("placeuser/user/bindThird")
    io.reactivex.i<m<ApiResponse<ResLogin>>> bindThirdPhone(@f.s.a_2 ReqBindWeChatPhone reqWeChatLogin);


    /**
     * 更新全部用户信息
     *
     * @param reqLogin
     */
    @l("placeuser/user/update")
    io.reactivex.i<m<ApiResponse<SerializableHolder>>> updateUserInfo(@f.s.a_2 ReqUpdateUserInfo reqLogin);


    /**
     * 设置邀请码
     */
    @l("placeuser/user/setInviteCode")
    io.reactivex.i<m<ApiResponse<SerializableHolder>>> setInviteCode(@f.s.a_2 ResInviteCode resInviteCode);


    /**
     * 首页推荐位
     */
    @l("zg/place/house/getSaleHouseList")
    io.reactivex.i<m<ApiResponse<ResRecommendListBean>>> listRecommends(@f.s.a_2 ReqRecommendList reqScreen);

    /**
     * 通过房源id 获取详情
     *
     * @param reqRomeDetailID
     */
    @l("zg/place/house/getHouseDetail")
    io.reactivex.i<m<ApiResponse<ResRecommendDetail>>> getRecommendDetail(@f.s.a_2 ReqRecommendDetail reqRomeDetailID);

    /**
     * 通过房源id 获取详情留言
     *
     * @param reqRomeDetailID
     */
    @l("zg/place/house/getHouseDetailMessage")
    io.reactivex.i<m<ApiResponse<ResRecommendDetailMessage>>> getRecommendDetailMessage(@f.s.a_2 ReqRecommendDetailMessage reqRomeDetailID);

    /**
     * 获取自持型房源列表
     *
     * @param reqSaleHouseModelList
     */
    @l("zg/place/house/getSaleHouseModelList")
    io.reactivex.i<m<ApiResponse<ResSaleHouseModelListBean>>> listSaleHouseModels(@f.s.a_2 ReqSaleHouseModelList reqSaleHouseModelList);
    
     /**
     * 获取自持型房源实况
     *
     * @param reqSaleHouseModelDetail
     */
    @l("zg/place/house/getSaleHouseModelDetail")
    io.reactivex.i<m<ApiResponse<ResSaleHouseModelBean>>> getSaleHouseModelDetail(@f.s.a_2 ReqSaleHouseModelDetail reqSaleHouseModelDetail);

    /**
     * 检索价格范围
     *
     * @param reqScreen
     */
    @l("zg/place/paramConfig/list")
    io.reactivex.i<m<ApiResponse2<List<ResPriceListBean.PriceBean>>>> listPrices(@f.s.a_2 ReqPriceList reqScreen);

    /**
     * 获取首页模块
     *
     * @param reqVersion
     */
    @l("place/home/selection")
    io.reactivex.i<m<ApiResponse<ResHomeShowDemand>>> getHomeSelection(@f.s.a_2 SerializableHolder reqVersion);


    /**
     * 厂房列表
     *
     * @param reqCityCode
     */
    @l("place/house/list")
    io.reactivex.i<m<ApiResponse<ResFactoryListBean>>> listFactories(@f.s.a_2 ReqFactoryList reqCityCode);

    /**
     * 提交用户信息
     */
    @l("/place/demand/append")
    io.reactivex.i<m<ApiResponse<ResSubmissionDemand>>> appendDemand(@f.s.a_2 ReqCustomerInfo customerInfo);

     /**
     * 获取帮你代挂委托数
     */
    @l("/place/demand/getEntrustCount")
    io.reactivex.i<m<ApiResponse<ResEntrustCount>>> getEntrustCount(@f.s.a_2 ReqEntrustCount entrustCount);
    
    /**
     * 获取土地具体信息
     */
    @l("place/land/detail")
    io.reactivex.i<m<ApiResponse<ResLandDetail>>> getLandDetail(@f.s.a_2 ReqLandDetail reqLandDetail);

    /**
     * 土地列表
     */
    @l("place/land/list")
    io.reactivex.i<m<ApiResponse<ResLandListBean>>> listLands(@f.s.a_2 ReqLandList reqCityCode);

    /**
     * 土地搜索条件列表
     */
    @l("place/land/conditions")
    io.reactivex.i<m<ApiResponse<ResFiltrateData>>> getLandConditions(@f.s.a_2 ReqFiltrateData reqPhone);

    /**
     * 厂房搜索条件列表
     */
    @l("place/house/conditions")
    io.reactivex.i<m<ApiResponse<ResFiltrateData>>> getHouseConditions(@f.s.a_2 ReqFiltrateData reqPhone);

    /**
     * 仓库搜索条件列表
     */
    @l("place/storehouse/conditions")
    io.reactivex.i<m<ApiResponse<ResFiltrateData>>> getStorehouseConditions(@f.s.a_2 ReqFiltrateData reqPhone);

    /**
     * 门店搜索条件列表
     */
    @l("/place/shops/conditions")
    io.reactivex.i<m<ApiResponse<ResFiltrateData>>> getShopConditions(@f.s.a_2 ReqFiltrateData reqPhone);

    /**
     * 添加意见反馈
     *
     * @param reqFeedBack
     */
    @l("place/feedback/add")
    io.reactivex.i<m<ApiResponse<SerializableHolder>>> addFeedback(@f.s.a_2 ReqFeedBack reqFeedBack);


    /**
     * 保存位置
     */
    @l("/place/location/save")
    io.reactivex.i<m<ApiResponse<SerializableHolder>>> saveLocation(@f.s.a_2 ReqSaveLocation reqSaveLocation);


    /**
     * 获取帮你代挂数据
     *
     * @param resCityCode
     */
    @l("/place/directly/list")
    io.reactivex.i<m<ApiResponse<ResDirectly>>> listDirectly(@f.s.a_2 SerializableHolder resCityCode);
    
    /**
     * 获取房源标签集合
     */
    @l("/place/house/tagList")
    io.reactivex.i<m<ApiResponse<ResTagListBean>>> listHouseTags(@f.s.a_2 SerializableHolder resHouseTagList);

    /**
     * 获取分发地图数据
     *
     * @param placePortFile
     */
    @l("/place/distribution/getList")
    io.reactivex.i<m<ApiResponse<ResMapListBean>>> listMapDistributions(@f.s.a_2 ReqMapListBean placePortFile);


    /**
     * 获取分发详情
     *
     * @param placePortFile
     */
    @l("/place/distribution/detail")
    io.reactivex.i<m<ApiResponse<ResDistributeDetail>>> getDistributeDetail(@f.s.a_2 ReqDistributeDetail placePortFile);

    /**
     * 获取我的关注的分页列表
     *
     * @param resDistributeDetail
     */
    @l("place/houseConcern/list")
    io.reactivex.i<m<ApiResponse<ResMyAttentionListBean>>> listAttentions(@f.s.a_2 ReqMyAttentionBean resDistributeDetail);

    /**
     * 关注
     */
    @l("place/houseConcern/add")
    io.reactivex.i<m<ApiResponse<SerializableHolder>>> addAttention(@f.s.a_2 ReqAttention sub);

    /**
     * 取消关注
     */
    @l("place/houseConcern/cancel")
    io.reactivex.i<m<ApiResponse<SerializableHolder>>> cancelAttention(@f.s.a_2 ReqAttention sub);

    /**
     * 账号注销
     */
    @l("/placeuser/user/cancellation")
    io.reactivex.i<m<ApiResponse<SerializableHolder>>> cancelAccount(@f.s.a_2 SerializableHolder serializableHolder);

    /**
     * Sends only a SerializableHolder and gets back ResVersionBean. listAllCities is a different
     * endpoint that takes a ReqVersion, so the version bean and this version lookup are separate
     * calls.
     */
    @l("place/version/get")
    io.reactivex.i<m<ApiResponse<ResVersionBean>>> getVersion(@f.s.a_2 SerializableHolder serializableHolder);

    /**
     * 登录后绑定微信
     *
     * @param weChatBind
     */
    @l("/placeuser/user/bindWxAfterLogin")
    io.reactivex.i<m<ApiResponse<SerializableHolder>>> bindWeChat(@f.s.a_2 ReqBindWeChat weChatBind);

    /**
     * 解绑微信
     */
    @l("/placeuser/user/untyingWx")
    io.reactivex.i<m<ApiResponse<SerializableHolder>>> unbindWeChat(@f.s.a_2 SerializableHolder weChatBind);

    /**
     * 埋点信息上传
     *
     * @param reqPhone
     */
    @l("third/ads/app/add")
    io.reactivex.i<m<ApiResponse<SerializableHolder>>> addAdsAppInfo(@f.s.a_2 ReqPhoneInfo reqPhone);

    /**
     * 获取App皮肤
     *
     * @param reqUploadUmInfo
     */
    @l("/place/home/getSkin")
    io.reactivex.i<m<ApiResponse<ResAppSkinBean>>> getSkin(@f.s.a_2 SerializableHolder reqUploadUmInfo);


    /**
     * 仓库搜索
     */
    @l("/place/storehouse/search")
    io.reactivex.i<m<ApiResponse<ResWareHouseListBean>>> searchWareHouseItems(@f.s.a_2 ReqWareHouseList reqWareHouseList);

    /**
     * 仓库分页
     *
     * @param reqWareHouseList
     */
    @l("/place/storehouse/search")
    io.reactivex.i<m<ApiResponse<ResWareHouseListBean>>> searchWareHouses(@f.s.a_2 ReqWareHouseList reqWareHouseList);

    /**
     * 仓库详情
     *
     * @param reqWareHouseDetail
     */
    @l("/place/storehouse/detail")
    io.reactivex.i<m<ApiResponse<ResWareHouseDetail>>> getWareHouseDetail(@f.s.a_2 ReqWareHouseDetail reqWareHouseDetail);

    /**
     * 获取门店分页数据
     *
     * @param reqStoreList
     */
    @l("/place/shops/search")
    io.reactivex.i<m<ApiResponse<ResStoreListBean>>> searchStores(@f.s.a_2 ReqStoreList reqStoreList);

    /**
     * 门店详情
     *
     * @param reqStoreDetail
     */
    @l("/place/shops/detail")
    io.reactivex.i<m<ApiResponse<ResStoreDetail>>> getStoreDetail(@f.s.a_2 ReqStoreDetailBean reqStoreDetail);


    /**
     * 广场租售供应
     *
     * @param reqStorehouseDisk
     */
    @l("/place/disk/plazaRelease")
    io.reactivex.i<m<ApiResponse<SerializableHolder>>> diskPlazaRelease(@f.s.a_2 ReqPlazaRelease reqStorehouseDisk);


    /**
     * 供应列表
     *
     * @param reqStorehouseDisk
     */
    @l("/place/release/diskSourceList")
    io.reactivex.i<m<ApiResponse<ResSquareRentSaleListBean>>> listDiskSources(@f.s.a_2 ReqSquareRentSaleBean reqStorehouseDisk);

    /**
     * 供应数据
     */
    @l("/place/release/diskSourceDetail")
    io.reactivex.i<m<ApiResponse<ResSquarePublishDetailBean>>> getDiskSourceDetail(@f.s.a_2 ReqSquarePublishId reqStorehouseDisk);

    /**
     * 我的供应数据
     */
    @l("/place/release/myDiskSourceList")
    io.reactivex.i<m<ApiResponse<ResSquareRentSaleListBean>>> listMyDiskSources(@f.s.a_2 ReqSquareRentSaleBean reqStorehouseDisk);

    /**
     * 删除供应数据
     */
    @l("/place/release/deleteDisk")
    io.reactivex.i<m<ApiResponse<SerializableHolder>>> deleteDisk(@f.s.a_2 ReqSquarePublishId reqStorehouseDisk);

    /**
     * The path segment here is the singular "shop", while the store search, detail and conditions
     * endpoints all use "shops". Paths are plain string literals with nothing to normalise them,
     * so this one must stay as written.
     */
    @l("/place/shop/hotWords")
    io.reactivex.i<m<ApiResponse<ResHotWord>>> getHotWords(@f.s.a_2 ReqHotWord reqHotWord);

    /**
     * 获取分享地址
     *
     * @param serializableHolder
     */
    @l("place/urlConfig/share")
    io.reactivex.i<m<ApiResponse<ResUrlConfigShare>>> getShareUrlConfig(@f.s.a_2 SerializableHolder serializableHolder);

    /**
     * Same empty SerializableHolder input as getShareUrlConfig and getHomeControls. It uses the
     * urlConfig/get path and returns ResH5UrlConfig, while the share variant returns
     * ResUrlConfigShare, so the two config replies are different types.
     */
    @l("place/urlConfig/get")
    io.reactivex.i<m<ApiResponse<ResH5UrlConfig>>> getH5UrlConfig(@f.s.a_2 SerializableHolder serializableHolder);

    /**
     * 获取首页Logo链接
     *
     * @param serializableHolder
     */
    @l("place/home/getControls")
    io.reactivex.i<m<ApiResponse<ResHomeLogoUrl>>> getHomeControls(@f.s.a_2 SerializableHolder serializableHolder);
}
