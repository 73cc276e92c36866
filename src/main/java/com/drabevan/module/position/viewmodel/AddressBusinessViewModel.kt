/*
 * Drives a region picker with a "current location" header row. Region lists come from
 * AddressRepository and are sorted by initial letter. They are then turned into AddressInfo rows,
 * with optional letter title rows, and posted to LiveData for the UI. On a China server, Loc
 * reports a Location to locationChanged, which looks up the matching region and posts a header
 * AddressInfo. Elsewhere, a recommended region is found by country code in the cached region list.
 * initData joins the saved location, the full country list and the current header into one
 * emission, while queryLocation feeds queryLocationById and its three derived LiveData. RxJava
 * chains end with AutoDispose bound to this ViewModel, and onCleared stops location updates.
 */
package com.drabevan.module.position.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.common.service.region.IRegion
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.isGpsOpen
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.location.Loc
import com.drabevan.external.utils.location.Location
import com.drabevan.external.utils.location.LocationStrategy
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestLocationPermission
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.position.R
import com.drabevan.module.position.model.NativeLocationStrategy
import com.drabevan.module.position.model.entity.LastSelectedAddressEvent
import com.drabevan.module.position.model.entity.request.AddressParams
import com.drabevan.module.position.model.entity.result.AddressEntity
import com.drabevan.module.position.model.entity.result.AddressInfo
import com.drabevan.module.position.model.entity.result.Level
import com.drabevan.module.position.model.entity.result.LocationEntity
import com.drabevan.module.position.model.entity.result.convertToAddressEntity
import com.drabevan.module.position.model.manager.PositionManager
import com.drabevan.module.position.model.repository.AddressRepository
import com.drabevan.module.position.utils.CharacterSearchUtils
import com.drabevan.module.position.utils.getBottomLocation
import com.drabevan.module.position.utils.getLocationPathAddressName
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable
import com.uber.autodispose.AutoDispose
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * The ViewModel becomes Loc's listener only inside initLocation, so locationChanged is called only
 * after loadChinaCurrentLocation has run.
 */
class AddressBusinessViewModel: BaseRefreshViewModel(), LocationStrategy.OnLocationChangedListener {

    /**
     * Delay in milliseconds before the placeholder entity from emitterEmptyLocation is emitted, so
     * initData's chain still produces one item when no location id is given.
     */
    private val DELAY_TIME = 100L
    private val addressRepository: AddressRepository by lazy { AddressRepository() }
    /**
     * Posted true when a location update has no coordinates and no address name.
     */
    val isEnableNoSetAddress: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val permissionGranted : MutableLiveData<Boolean> by lazy { MutableLiveData() }

    private val _currentLocationAddress : MutableLiveData<AddressEntity> by lazy { MutableLiveData() }
    /**
     * Exposes the same MutableLiveData instance as the private backing field, so outside code can
     * write to it too.
     */
    val currentLocation : MutableLiveData<AddressEntity> = _currentLocationAddress
    //缓存区域数据
    val mAllLocationEntityList: MutableList<LocationEntity> = ArrayList()
    /**
     * Only read here. While it is null, getLocationTips gives the "myself" text, initData shows
     * the header, no header row is checked, and loadAbrodLocation is triggered only through
     * hasHomeAddress being false.
     */
    var addressParam: AddressParams? = null
    //是否有家庭地址
    val hasHomeAddress: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val isOpenDST: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }



    /**
     * Receives the row lists from both queryLocationAddressWithLiveData and initData.
     */
    val locations :MutableLiveData<ApiResponseWithJava<List<AddressInfo>>> by lazy {
        MutableLiveData<ApiResponseWithJava<List<AddressInfo>>>()
    }
    /**
     * Maps each title letter to its row index. In initData, the header row is inserted after
     * indexing, so there every index is one less than the row's position in the posted list.
     */
    var locationGroupIndex = LinkedHashMap<String, Int>()
    var curCountryCode: String = ""
    /**
     * Copied into the posted event by fillLastSelectAddress for the automation-weather and
     * new-home sources.
     */
    var mLastSelectedAddress =""
    /**
     * Letters in sorted order, posted by wrapLocation; letters whose group is empty are left out.
     */
    val indexChar by lazy {
        MutableLiveData<List<String>>()
    }
    /**
     * Defaults to true when the region service cannot be resolved. That turns loadAbrodLocation
     * into a no-op and lets loadChinaCurrentLocation run.
     */
    var isChinaServer: Boolean
    val lastSelectedAddress by lazy {
        MutableLiveData<LastSelectedAddressEvent>()
    }
    val queryLocationById by lazy {
        MutableLiveData<ApiResponseWithJava<LocationEntity>>()
    }
    /**
     * Null when there is no response or no data; otherwise the result of getBottomLocation on the
     * returned entity.
     */
    val locationZone : LiveData<LocationEntity?> = queryLocationById.map{
        it?.data?.run {
            getBottomLocation(this)
        }
    }

    /**
     * Path name including the country, or an empty string when the response has no data;
     * locationWithOutCountry below is the same without the country.
     */
    val locationWithCountry : LiveData<String> = queryLocationById.map{
        it?.data?.run {
            getLocationPathAddressName(this,true)
        }?:""
    }

    val locationWithOutCountry : LiveData<String> = queryLocationById.map{
        it?.data?.run {
            getLocationPathAddressName(this,false)
        }?:""
    }
    private val _headerStatus: MutableLiveData<AddressInfo> by lazy { MutableLiveData<AddressInfo>() }
    /**
     * Mutates the incoming AddressInfo in place. If GPS is off at the moment of mapping, the state
     * becomes "no_get_address" whatever was posted. Like any map result, its value (read by
     * initData) is only refreshed while headerStatus has an active observer.
     */
    val headerStatus : LiveData<AddressInfo> =  _headerStatus.map {
        if(!app.isGpsOpen()){
            it.addressState = "no_get_address"
        }
        return@map it
    }

    /**
     * Gives the "home" text only when addressParam reports automation and hasHomeAddress is true.
     * A null addressParam, or hasHomeAddress false or unset, gives "myself".
     */
    private fun getLocationTips() :String {
         return if(addressParam?.isAutomation() == true){
             if(hasHomeAddress.value == true){
                 app.getString(R.string.home_home)
             }else{
                 app.getString(R.string.home_myself)
             }
        }else{
            app.getString(R.string.home_myself)
        }
    }


    init {
        // Resolves the region service by router path. A null result leaves an empty country code
        // and assumes a China server.
        val region = ARouter.getInstance().build("/region/RegionService").navigation() as IRegion?
        curCountryCode = region?.getCurCountryCode()?:""
        isChinaServer = region?.isChinaServer()?:true
        Loc.init(NativeLocationStrategy(viewModelScope))
    }

    /**
     * Registers this ViewModel as Loc's listener before initialising with the context; onCleared
     * removes the listener again.
     */
    private fun initLocation(context: Context){
        Loc.setLocationChangedListener(this)
        Loc.initLocation(context)
    }

    /**
     * Does nothing on non-China servers. Location starts only when permission is granted and GPS
     * is on. If either is missing, the header is posted as "no_get_address" through
     * GPSStatus(false).
     */
    fun loadChinaCurrentLocation(context: Context , onDenied : () -> Unit = {}){
        if(!isChinaServer){
            return
        }
        initLocation(context)
        if (!hasLocationPermission(context)){

        }else if (!app.isGpsOpen()) {

        }else{
            Loc.startLocation()
            return
        }
        GPSStatus(false)
    }

    /**
     * Works only for non-China servers whose country code has a non-empty id in AREA_LOCATION_IDS.
     * The id is looked up in mAllLocationEntityList, which initData fills before it calls this. If
     * no entity matches, the header is still posted, with a null location and an empty address.
     */
    private fun loadAbrodLocation(){
        if(isChinaServer){
            return
        }
        if(AddressRepository.AREA_LOCATION_IDS.containsKey(curCountryCode)){
            val info = AddressInfo()
            val locationId = AddressRepository.AREA_LOCATION_IDS[curCountryCode]
            if(locationId?.isNotEmpty() == true){
                val locationEntity = searchCurrentLocationEntity(locationId, mAllLocationEntityList)
                info.addressState = "next_address_list"
                info.isLoading = false
                info.location = locationEntity
                info.isLocation = true
                info.title = app.getString(R.string.home_recommend_region)
                info.address = locationEntity?.name?:""
                _headerStatus.postValue(info)
            }
        }
    }

    /**
     * Treats a null location, or one with both coordinates exactly 0.0 and an empty name, as no
     * fix. For example, (0.0, 0.0, "") sets isEnableNoSetAddress and the "no_get_address" header.
     * A fix with a name still queries. Only the coordinates, not the name, are sent to
     * queryMyLocation.
     */
    fun loadLocalAddress(location: Location?){
        var currentAddress :String = ""
        var currentLongitude = 0.0
        var currentLatitude = 0.0
        if(location != null){
            currentAddress = location.addressName
            currentLongitude = location.longitude
            Logs.d("current address $currentAddress")
            currentLatitude = location.latitude
        }
        if(currentLongitude == 0.0 && currentLatitude == 0.0 && currentAddress.isEmpty()){
            isEnableNoSetAddress.postValue(true)
            GPSStatus(false)
            return
        }
        queryMyLocation(currentLongitude,currentLatitude,"")
    }


    /**
     * Clears first so indices from an earlier list do not survive. If a title repeats, its last
     * index wins. For example, rows [A title, Albania, Angola, B title, Belgium] give A→0 and B→3.
     */
    private fun saveGroupIndex(list: List<AddressInfo>) {
        locationGroupIndex.clear()
        list.forEachIndexed { index, it ->
            if (it.isTitle) {
                locationGroupIndex[it.title] = index
            }
        }
    }
    /**
     * Keeps the response status and adds a title row before the first entity of each new
     * firstChar. For example, [Albania, Angola, Belgium] becomes [A title, Albania, Angola, B
     * title, Belgium]. With showTitle false there are no title rows and every row shows a divider.
     */
    private fun convertLocationUIData(
        java: ApiResponseWithJava<List<LocationEntity>>,
        showTitle: Boolean = true
    ): ApiResponseWithJava<List<AddressInfo>> {
        val outUIData : ApiResponseWithJava<List<AddressInfo>> = ApiResponseWithJava.copyStatus(java)
        if(java.data != null){

            val outList = ArrayList<AddressInfo>()
            // SparseArray.indexOfValue compares values by reference. This works because
            // wrapLocation gives every entity in a group the same String instance for firstChar.
            val cnArray = SparseArray<String>()
            java.data?.forEachIndexed { index, it->
                if (!(cnArray.indexOfValue(it.firstChar) >= 0) && showTitle) {
                    val titleItem = AddressInfo().apply {
                        isTitle = true
                        title = it.firstChar
                        location = it
                    }
                    outList.add(titleItem)
                    cnArray.put(index, it.firstChar)
                }
                val item = AddressInfo().apply {
                    location = it
                    title = it.firstChar
                    address = it.name
                    isTitle = false
                    isShowDivider = if (showTitle) it.isShowDivider else true
                    isChecked = it.isChecked
                }
                outList.add(item)
            }
            outUIData.data = outList
        }
        return outUIData
    }


    /**
     * 查找区域id对应的区域
     */
    private fun searchCurrentLocationEntity(currentLocationId: String,list : List<LocationEntity>): LocationEntity? {
        // Linear scan that returns the first entity whose id matches; it returns null for an empty
        // list or no match.
        list.forEachIndexed { index, locationEntity ->
            if(currentLocationId == locationEntity.locationId){
                return locationEntity
            }
        }
        return null
    }

    /**
     * 包装定位的看头部数据
     */
    private fun wrapHeaderData(java: ApiResponseWithJava<List<LocationEntity>>) : ApiResponseWithJava<AddressInfo>{
        // Three outcomes. An error status gives "net_error". Success with no first entity, or one
        // with an empty locationId, gives "get_address_failed". Otherwise the header is built from
        // the first entity only. Data is set in every case, so callers always get an AddressInfo.
        val addressInfoResult: ApiResponseWithJava<AddressInfo> = ApiResponseWithJava.copyStatus(java)
        val info = AddressInfo()
        info.isLocation = true
        if(java.isError()){
            info.isLoading = false
            info.addressState = "net_error"
            addressInfoResult.data = info
        }else{
            val locationEntity: LocationEntity? = java.data?.firstOrNull()
            info.isLoading = false
            if(locationEntity == null || TextUtils.isEmpty(locationEntity.locationId)){
                info.addressState = "get_address_failed"
            }else{
                val addressEntity = locationEntity.convertToAddressEntity()
                val addressName = addressEntity.getAddress(true)
                if(addressName.isNotEmpty()){
                    Logs.d("format address $addressName")
                }
                //是自动化，显示家庭或者当前
                info.title = getLocationTips()
                locationEntity.bottom
                info.location = getBottomLocation(locationEntity)
                info.address = addressName
                info.addressEntity = addressEntity
                //判断当前地址是否为选中地址
                info.isChecked = TextUtils.equals(addressName, addressParam?.mLastSelectedAddress)
                //获取自动定位结束
                info.addressState = "gotten_address"
                addressInfoResult.data = info
            }
        }
        return addressInfoResult
    }

    /**
     * Stops before starting so location is requested again from a fresh start.
     */
    fun restartLocation(){
        Loc.stopLocation()
        Loc.startLocation()
    }

    private fun getLocation(locationId : String): Flowable<LocationEntity>{
        // Responses with null or empty data are filtered out. For such a lookup no item reaches
        // the later steps of initData, and nothing is posted to locations.
        return queryLocationAddress(locationId,"").filter { it: ApiResponseWithJava<List<LocationEntity>> -> it.data?.isNotEmpty() == true }.map { it: ApiResponseWithJava<List<LocationEntity>> -> it.data!![0] }
    }

    /**
     * A blank LocationEntity stands for "no saved location". Flowable.delay emits it on RxJava's
     * computation scheduler after DELAY_TIME.
     */
    private fun emitterEmptyLocation() =  Flowable.just<LocationEntity>(LocationEntity()).delay(DELAY_TIME,TimeUnit.MILLISECONDS)

    /**
     * Keeps the status of the reverse-lookup response but gives it an empty list. wrapHeaderData
     * then reports "net_error" for an error status, or "get_address_failed" otherwise.
     */
    private fun emitterEmptyLocations(java: ApiResponseWithJava<AddressEntity>): Flowable<ApiResponseWithJava<List<LocationEntity>>> {
        val result = ApiResponseWithJava.copyStatus<List<LocationEntity>>(java)
        result.data = ArrayList<LocationEntity>()
        return Flowable.just(result)
    }

    /**
     * 查询所有的区域
     */
    private fun queryAllArea(selectAddress : String, selectAddressTemp: String): Flowable<ApiResponseWithJava<List<LocationEntity>>> {
        // Selected names are split on single spaces, and the home path from fillLastSelectAddress
        // takes priority over selectAddress unless it is blank. For example, temp "" and
        // selectAddress "China Beijing" check entities named "China" or "Beijing". A name that
        // itself contains a space can never match.
        return addressRepository.queryAllArea(Level.COUNTRY.value).map{ result ->
            val selectList =  if(selectAddressTemp.isBlank()) selectAddress.split(" ") else selectAddressTemp.split(" ")
            result.data?.forEach {
                it.isChecked = selectList.contains(it.name)
            }
            result
        }

    }

    /**
     * 查询区域数据，Livedata 处理
     * @param locationId，查询的区域id
     * @param pLocationId，查询的区域父id
     * @param selectAddress，已经选中的区域名称，以空格分隔，列表选中使用
     * @param isNeedGroup，是否显示排序的TitleItem，带字母
     */
    fun queryLocationAddressWithLiveData(locationId: String = "", pLocationId: String = "",selectAddress: String = "",isNeedGroup:Boolean=true){
        //更新对应的选中设置
        addressRepository.queryLocationAddress(locationId,pLocationId)
            .map { it: ApiResponseWithJava<List<LocationEntity>> ->
                if (it.data != null) {
                    // Sorting also posts indexChar, and the sorted list becomes the new cache when
                    // it is non-empty.
                    val temp = wrapLocation(it.data)
                    it.data = temp
                    cacheAllLocationData(temp)
                }
                it
            }.map{
                // Uses the same space-split exact-name matching as queryAllArea; the default empty
                // selectAddress checks only entities named "".
                val selectList = selectAddress.split(" ")
                it.data?.forEach { entity ->
                    entity.isChecked = selectList.contains(entity.name)
                }
                it
            }.subscribeOn(Schedulers.computation()).map {
                convertLocationUIData(it,isNeedGroup).apply {
                    if(this.data != null){
                        // The index is built from the same rows that are posted, so the letter
                        // positions match this list exactly.
                        saveGroupIndex(this.data)
                    }
                }
            }.subscribeOn(Schedulers.computation()).`as`(AutoDispose.autoDisposable(this)).subscribe {
                // postValue hands the rows to observers on the main thread, whatever thread the
                // chain ran on.
                locations.postValue(it)
            }
    }

    /**
     * 查询，RXjava 的处理方式
     */
    fun queryLocationAddress(locationId: String = "",pLocationId: String = ""): Flowable<ApiResponseWithJava<List<LocationEntity>>> {
         // Returns the repository stream as is, with no scheduler or disposal, so each caller
         // chooses both.
         return addressRepository.queryLocationAddress(locationId,pLocationId)
    }



    //通过当前定位查询所在区域
    private fun queryMyLocation(longitude: Double, latitude: Double, foIp: String) {
        // Two steps: a reverse lookup of the coordinates to an AddressEntity, then a region query
        // by its locationId. A null AddressEntity goes through emitterEmptyLocations, so a header
        // is posted on both paths.
        addressRepository.queryMyLocation(longitude,latitude,foIp)
            .flatMap { response ->
                response.data?.let { addressEntity ->
                    Logs.d("query my location ${toJson(addressEntity)}")
                    queryLocationAddress(addressEntity.locationId)
                } ?: emitterEmptyLocations(response)
            }.map { response ->
                wrapHeaderData(response)
            }.subscribeOn(Schedulers.io()).`as`(AutoDispose.autoDisposable(this)).subscribe {
                if(it.data != null) {
                    _headerStatus.postValue(it.data)
                }
        }
    }

    fun queryLocation(locationId: String = "",pLocationId: String = "") {
        // Keeps only the first entity, with the original status. An empty list gives null data,
        // which the three derived LiveData turn into null or "".
        addressRepository.queryLocationAddress(locationId,pLocationId).map { it: ApiResponseWithJava<List<LocationEntity>> ->
            val response = ApiResponseWithJava.copyStatus<LocationEntity>(it)
            response.data = it.data?.firstOrNull()
            response
        }.`as`(AutoDispose.autoDisposable(this)).subscribe {
            queryLocationById.postValue(it)
        }
    }

    /**
     * Groups entities by initial and orders the letters with LetterComparator. Each entity's
     * firstChar is set to its letter, and the last entity of each group loses its divider. For
     * example, {B:[Belgium], A:[Albania, Angola]} becomes [Albania, Angola, Belgium] with
     * indexChar [A, B], and Angola and Belgium have no divider.
     */
    private fun wrapLocation(data: List<LocationEntity>?): List<LocationEntity> {
        // It is typed as a read-only List, but the cast to MutableList below works because the
        // object is an ArrayList.
        val sortedList: List<LocationEntity> = ArrayList()
        val indexMap = CharacterSearchUtils.groupByInitial(data)
        val treeMap: MutableMap<Char,List<LocationEntity>>  = HashMap(indexMap)
        val keySet = treeMap.keys
        val keyList = ArrayList<Char>().apply {
            addAll(keySet)
        }

        Collections.sort(keyList, LetterComparator())
        val strIndex = ArrayList<String>()
        keyList.forEach {
            val person = treeMap[it]
            if(person.isNullOrEmpty()){
                return@forEach
            }
            val indexString = it.toString()
            strIndex.add(indexString)
            // Every entity in the group gets the same String instance, which
            // convertLocationUIData's reference-based title check relies on.
            person.forEach { itt: LocationEntity ->
                itt.firstChar = indexString
            }
            person.last().isShowDivider = false
            (sortedList as MutableList<LocationEntity>).addAll(person)
        }
        indexChar.postValue(strIndex)
        return sortedList
    }

    /**
     * 查询对应的地址信息
     */
    @SuppressLint("CheckResult")
    fun initData(params: AddressParams) {

        // Chain order: the saved location (or placeholder), then the selected path, then all
        // countries with the checked flags, then sorting and caching, then rows with the header,
        // then posting.
        val locationId = params.locationId
        val lastSelectedAddress = params.mLastSelectedAddress
        val from = params.from
        (if(locationId.isNotEmpty()) getLocation(locationId) else emitterEmptyLocation())
            .observeOn(Schedulers.computation())
            .map {
            // Posts lastSelectedAddress and returns the full path name, which queryAllArea uses to
            // choose which countries are checked.
            fillLastSelectAddress(from,it)
        }.flatMap {
            //查询所有的区域
            queryAllArea(lastSelectedAddress,it)
        }
         .map {
            if(it.data != null){
                val temp = wrapLocation(it.data)
                it.data = temp
                cacheAllLocationData(temp)
            }
             it
        }
         .observeOn(Schedulers.computation())
         .map{
             val outData = convertLocationUIData(it)
             val headerItem = AddressInfo()
             // A null addressParam shows the header.
             val hasShowHeader = addressParam?.isShowHeader ?: true
             if(hasShowHeader){
                 // The header copies the current header state. A blank address marks it as
                 // loading, and "get_address_loading" is used only when no header state exists
                 // yet.
                 val addressSelected = headerStatus.value?.address ?: ""
                 headerItem.title = getLocationTips()
                 headerItem.isLoading = addressSelected.isBlank()
                 headerItem.isLocation = true
                 headerItem.addressState = headerStatus.value?.addressState?: if(addressSelected.isBlank()) "get_address_loading" else ""
                 headerItem.address = addressSelected
                 headerItem.location = headerStatus.value?.location
                 headerItem.addressEntity = headerStatus.value?.addressEntity
             }
             //保存分组索引，需要时在最前面插入头部
             outData.data?.let {
                 // Indexing happens before the header is inserted at 0. The cast works because
                 // convertLocationUIData always builds an ArrayList.
                 saveGroupIndex(it)
                 if(hasShowHeader){
                     (outData.data!! as MutableList).add(0,headerItem)
                 }
             }?: run {
                 // With no data, the list holds just this row. When headers are hidden, that row
                 // is a blank AddressInfo.
                 outData.data = Collections.singletonList(headerItem)
             }
             outData
        }
        .`as`(AutoDispose.autoDisposable(this)).subscribe {
            locations.postValue(it)
            //成功后，非自动化或者没有家庭地址时，加载海外推荐区域
            if(it.isSuccess() && (addressParam?.isAutomation() == false || hasHomeAddress.value == false)){
                loadAbrodLocation()
            }
        }
    }



    /**
     * A null or empty list leaves the previous cache in place.
     */
    private fun cacheAllLocationData(allLocationList: List<LocationEntity>?) {
        if(!allLocationList.isNullOrEmpty()){
            mAllLocationEntityList.clear()
            mAllLocationEntityList.addAll(allLocationList)
        }
    }

    /**
     * Behaviour depends on the source. For automation weather, an empty path means no home;
     * otherwise it marks a home and posts a header built from the entity. For the new home page,
     * the last selection is kept. For every other source, the last selection becomes the entity's
     * path.
     */
    private fun fillLastSelectAddress(from: String, itt: LocationEntity): String {
        val event = LastSelectedAddressEvent()
        val sortAddressName = getLocationPathAddressName(itt, true)
        if(from == "from_automation_weather"){
            if(TextUtils.isEmpty(sortAddressName)){
                event.lastSelectedAddress = mLastSelectedAddress
                hasHomeAddress.postValue(false)
            }else{
                event.homeAddress = sortAddressName
                event.lastSelectedAddress = mLastSelectedAddress
                event.locationEntity = getBottomLocation(itt)
                hasHomeAddress.postValue(true)
                // A success response is built around the entity so wrapHeaderData can turn it into
                // a header row.
                val fillData = ApiResponseWithJava.success("","", Collections.singletonList(itt))
                val addressHeader = wrapHeaderData(fillData).data
                if(addressHeader != null){
                    _headerStatus.postValue(addressHeader)
                }
            }
        }else if(from == "from_new_home"){
            event.homeAddress = sortAddressName
            event.lastSelectedAddress = mLastSelectedAddress
            event.locationEntity = itt
        }else{
            event.homeAddress = sortAddressName
            event.lastSelectedAddress = sortAddressName
            event.locationEntity = itt
        }
        lastSelectedAddress.postValue(event)
        return sortAddressName
    }

    fun hasLocationPermission(context: Context) : Boolean{
        // True only when the GPS permission group reported by PermissionUtils is granted.
        return context.isGranted(PermissionUtils.PERMISSIONS_GPS_GROUP)
    }

    /**
     * Posts a "current address" header in the not-located state; callers decide whether it shows a
     * loader.
     */
    fun GPSStatus(isLoading : Boolean){
        val headerItem = AddressInfo()
        headerItem.addressState = "no_get_address"
        headerItem.addressType = "current_address"
        headerItem.isLoading = isLoading
        headerItem.title = app.getString(R.string.home_myself)
        headerItem.isLocation = true
        _headerStatus.postValue(headerItem)
    }

    /**
     * Handles one missing piece per call. A missing permission is requested first, with empty
     * callbacks. If permission is granted but GPS is off, the location settings screen opens with
     * request code 1, and only from an Activity. Exceptions from starting it are caught and
     * printed.
     */
    fun goSettings(context: Context) {
        if(!hasLocationPermission(context)){
            context.requestLocationPermission({}, {})
        }else if(!app.isGpsOpen()){
            runCatching {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                if (context is Activity) {
                    context.startActivityForResult(intent, 1)
                }else{
                    Logs.e("context is must activity")
                }
            }.onFailure {
                it.printStackTrace()
            }
        } else {
            Logs.d("all permission is open")
        }
    }

    //天气、环境信息和能耗自动化使用当前家庭，其余使用临时选中的家庭
    fun getHomeId(from: String): String {
        return when(from){
            "from_automation_weather", "from_environment_info", "from_energy_automation" ->{
                PositionManager.getInstance().currentHome.homeId
            }
            else -> {
                PositionManager.getInstance().tempSelectedHome.homeId
            }
        }
    }

    public override fun onCleared() {
        // Stopping updates and clearing the listener means Loc no longer calls back into this
        // cleared ViewModel.
        Loc.stopLocation()
        Loc.setLocationChangedListener(null)
        locationGroupIndex.clear()
     }

    /**
     * Each update from Loc goes straight into loadLocalAddress, including null locations.
     */
    override fun locationChanged(location: Location?) {
        loadLocalAddress(location)
    }

}
