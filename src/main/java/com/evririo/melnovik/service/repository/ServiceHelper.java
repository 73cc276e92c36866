/*
 * Wraps the ServiceApi and IftttApi calls for service blocks, scenes and attributes behind one
 * shared instance. It turns their raw JSON string responses into BlockDetailEntity lists and hands
 * them to the caller's ResultCallback or an RxJava Single. Most list methods follow the same path:
 * request, parse with fastjson, rewrite each block's icon id through formatBlockIcon, then report.
 * The two attribute methods chain requests: they fetch the blocks first, then send one attribute
 * request for all their service ids, and merge the attributes into the blocks by service id.
 * Simple argument checks fail or return early, before any request is made, and the class keeps no
 * state of its own.
 */
package com.evririo.melnovik.service.repository;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.JsonUtils;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import app.remote.ResultCallback;
import com.evririo.melnovik.application.utils.ThemeIconUtils;
import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneEntity;
import com.evririo.melnovik.service.bean.BlockDetailAttrsEntity;
import com.evririo.melnovik.service.bean.BlockDetailEntity;
import com.evririo.melnovik.service.mainpage.bean.BlockOrderBeanEntity;

import cloud.ellazo.IftttApi;
import cloud.ellazo.ServiceApi;

import schedulers.IoScheduler;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServiceHelper {

    /**
     * Holder idiom: the JVM creates instance only when this nested class is first used, and class
     * initialization makes that creation happen once even across threads.
     */
    public static class SingletonHolder2 {
        public static final ServiceHelper instance = new ServiceHelper();
    }

    public static ServiceHelper getInstance() {
        return ServiceHelper.SingletonHolder2.instance;
    }

    /**
     * One attribute name and its new value, as carried inside ServiceAttrParam.attrs.
     */
    public static class AttrKeyValue {
        public String key;
        public String value;

        public AttrKeyValue(String key, String value) {
            this.key = key;
            this.value = value;

        }

    }

    public static class SubscribeServiceAttrEntity {
        public String subjectId;
        public List<String> attrs = new ArrayList<>();

        /**
         * Copies the given names into its own list, so later changes to the caller's list do not
         * show here; a null list throws from addAll.
         */
        public SubscribeServiceAttrEntity(String subjectId, List<String> attrs) {
            this.subjectId = subjectId;
            this.attrs.addAll(attrs);
        }

        public List<String> getAttrs() {
            return attrs;
        }

        public String getSubjectId() {
            return subjectId;
        }

        /**
         * Unlike the constructor, this stores the given list itself rather than a copy.
         */
        public void setAttrs(List<String> attrs) {
            this.attrs = attrs;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }
    }


    /**
     * Request body for setServiceAttrs: one subject and the attribute key-value pairs to write.
     * The constructor seeds it with exactly one pair; more can be added through getAttrs, or a
     * whole list swapped in with setAttrs.
     */
    public static class ServiceAttrParam {
        public String subjectId;
        public List<AttrKeyValue> attrs = new ArrayList<>();

        public ServiceAttrParam(String subjectId, String key, String value) {
            this.subjectId = subjectId;
            this.attrs.add(new AttrKeyValue(key, value));
        }

        public List<AttrKeyValue> getAttrs() {
            return attrs;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setAttrs(List<AttrKeyValue> attrs) {
            this.attrs = attrs;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }
    }


    public ServiceHelper() {
    }

    /**
     * 执行ifttt
     *
     * @param iftttId
     * @param placeId
     * @param resultCallback
     */
    public void executeIfttt(String iftttId,
                  String placeId,
                  ResultCallback<String> resultCallback) {
        ServiceApi.executeIfttt(iftttId, placeId, resultCallback);
    }

    public void formatSceneIcon(SceneEntity iftttEntity) {
        // Rewrites the scene's icon id in place. It uses the fixed type S_SCENE and no model, so
        // the key depends only on the icon id already stored.
        iftttEntity.setIconId(ThemeIconUtils.getIconKey(
                "S_SCENE", null, iftttEntity.getIconId()));
    }

    /**
     * 格式化Icon
     * @param blocksEntity
     */
    public void formatBlockIcon(BlockDetailEntity blocksEntity) {
        // Replaces the block's icon id in place. The theme key is looked up from the block's
        // service type, subject model and current icon id, then passed through
        // ThemeIconUtils.asIs.
        blocksEntity.setIconId(ThemeIconUtils.asIs(ThemeIconUtils.getIconKey(
                blocksEntity.getServiceType(), blocksEntity.getSubjectModel(), blocksEntity.getIconId())));
    }

    public void formatBlockIcons(List<BlockDetailEntity> blocksEntityList) {
        // Formats every block of the list in place; the list must not be null, and an empty list
        // does nothing.
        for (BlockDetailEntity blocksEntity : blocksEntityList) {
            formatBlockIcon(blocksEntity);
        }
    }

    public void setServiceAttr(String serviceId,
                  String attrName,
                  String value,
                  ResultCallback<String> resultCallback) {
        // A missing attribute name is reported as failure code -1 without a request; a null
        // callback is allowed, and then nothing is reported. Only attrName is checked: serviceId
        // and value go into the single-pair ServiceAttrParam as given.
        if(attrName == null){
            if(resultCallback != null) resultCallback.onFailed(-1, "attrs is empty");
            return;
        }
        setServiceAttrs(new ServiceAttrParam(serviceId, attrName, value), resultCallback);
    }

    /**
     * @param attrs
     * @param resultCallback
     */
    public void setServiceAttrs(ServiceAttrParam attrs,
                  ResultCallback<String> resultCallback) {

        // Same -1 failure as setServiceAttr for a null param; the param's contents are not checked
        // here.
        if(attrs == null){
            if(resultCallback != null) resultCallback.onFailed(-1, "attrs is empty");
            return;
        }

        ServiceApi.setServiceAttrs(attrs, resultCallback);
    }

    /**
     * 保存常用设置
     * @param placeId
     * @param blocksOrderList
     * @param resultCallback
     */
    public void saveBlockOrder(String placeId,
                  List<BlockOrderBeanEntity> blocksOrderList,
                  ResultCallback<String> resultCallback) {
        // A null order list is replaced by an empty one, so the request carries an empty order
        // instead of null.
        if (blocksOrderList == null) {
            blocksOrderList = new ArrayList<>();
        }
        ServiceApi.saveBlockOrder(placeId, blocksOrderList, resultCallback);
    }


    /**
     * 控制打开关闭收藏编排板块
     *
     * @param iftttId
     * @param collectStatus
     * @param resultCallback
     */
    public void setCollectStatus(String iftttId,
                  String collectStatus,
                  ResultCallback<String> resultCallback) {
        ServiceApi.setCollectStatus(iftttId, collectStatus, resultCallback);
    }

    /**
     * 控制大屏幕板块开关
     *
     * @param iftttId
     * @param openStatus
     * @param resultCallback
     */
    public void setOpenStatus(String iftttId, String openStatus, ResultCallback<String> resultCallback) {
        ServiceApi.setOpenStatus(iftttId, openStatus, resultCallback);
    }

    /**
     * 只保留指定subjectId的数据
     *
     * @param blocksEntityList
     * @param subjectId
     */
    public final void retainSubject(List<BlockDetailEntity> blocksEntityList, String subjectId) {
        // An empty or null subjectId leaves the list untouched rather than emptying it. Otherwise
        // the list is filtered in place through its iterator, which avoids
        // ConcurrentModificationException, so the list must support remove. Blocks with a null
        // subject id are removed too, since equals(null) is false. Example: subject a with blocks
        // of subjects a, b and null keeps only the first block.
        if (TextUtils.isEmpty(subjectId)) {
            return;
        }
        Iterator<BlockDetailEntity> iterator = blocksEntityList.listIterator();
        BlockDetailEntity blocksEntity;
        while (iterator.hasNext()) {
            blocksEntity = iterator.next();
            if (!subjectId.equals(blocksEntity.getSubjectId())) {
                iterator.remove();
            }
        }
    }

    /**
     * 获取常用的有序列表
     *
     * @param placeId
     * @return
     */
    public Single<List<String>> getCommonOrderList(String placeId) {
        // Lazy: nothing is requested until someone subscribes, and the request then starts on the
        // IO scheduler. Each subscription makes a new request.
        return Single.<List<String>>create(e -> requestCommonOrderList(placeId, e)).subscribeOn(IoScheduler.io());
    }


    /**
     * 获取常用列表
     *
     * @param placeId
     * @param emitter
     */
    public final void requestCommonOrderList(String placeId, SingleEmitter<List<String>> emitter) throws Exception {
        ServiceApi.getCommonOrderList(placeId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Success parses the response as a JSON array of strings; failure keeps the
                // server's code and message inside ApiException2.
                List<String> dataList = JsonUtils.parseFastJsonArray(data, String.class);
                emitter.onSuccess(dataList);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                emitter.onError(new ApiException2(code, errorMsg));
            }
        });
    }

    /**
     * 编排板块列表
     *
     * @param placeId
     * @param isEdit
     * @param subjectId
     * @param shortcutPageSize
     * @param classify
     * @param resultCallback
     */
    public void getBlockList(String placeId, boolean isEdit, List<String> subjectId, int shortcutPageSize, List<String> classify,
                  final ResultCallback<List<BlockDetailEntity>> resultCallback) {
        // The subjectId list is not sent to the server; it is applied to the response afterwards.
        // Only placeId, isEdit, shortcutPageSize and classify go into the request.
        ServiceApi.getBlockList(placeId, isEdit,
                shortcutPageSize, classify, new ResultCallback<String>() {
            @Override
            public void onFailed(int code, String message) {
                if (resultCallback != null) {
                    resultCallback.onFailed(code, message);
                }
            }

            @Override
            public void onSuccess(String data) {
                // The response is an object whose resultList field holds the block array. A
                // missing or empty resultList yields an empty list rather than null, so the
                // filtering and formatting below always receive a list.
                JSONObject jsonObject = JSON.parseObject(data);
                String resultList = jsonObject.getString("resultList");
                List<BlockDetailEntity> blocksEntityList;
                if (TextUtils.isEmpty(resultList)) {
                    blocksEntityList = new ArrayList<>();
                } else {
                    blocksEntityList = JSON.parseArray(resultList, BlockDetailEntity.class);
                }

                Iterator<BlockDetailEntity> iterator = blocksEntityList.listIterator();
                BlockDetailEntity blocksEntity;
                boolean remove;

                // Keeps only blocks whose subject id appears in subjectId; a null or empty
                // subjectId keeps them all. Example: subjectId [a, b] and blocks with subjects a,
                // c, b leaves the a and b blocks in their original order.
                if (subjectId != null && subjectId.size() > 0) {
                    while (iterator.hasNext()) {
                        blocksEntity = iterator.next();
                        remove = true;
                        for (String subjectId : subjectId) {
                            if (subjectId.equals(blocksEntity.getSubjectId())) {
                                remove = false;
                                break;
                            }
                        }
                        if (remove) {
                            iterator.remove();
                        }
                    }
                }

                // Runs after filtering, so removed blocks are never formatted.
                formatBlockIcons(blocksEntityList);

                if (resultCallback != null) {
                    resultCallback.onSuccess(blocksEntityList);
                }
            }
        });
    }

    /**
     * 获取支持的服务和属性
     *
     * @param positionId
     * @param resultCallback
     */
    public void getSupportedServices(String positionId, ResultCallback<String> resultCallback) {
        // An empty positionId fails with -1 before any request; the callback may be null.
        if (TextUtils.isEmpty(positionId)) {
            if (resultCallback != null) {
                resultCallback.onFailed(-1, "not right position");
            }
            return;
        }
        ServiceApi.getSupportedServices(positionId, resultCallback);
    }


    /**
     * 获取服务列表
     *
     * @param placeId
     * @param resultCallback
     */
    public void getServiceList(String placeId,
                  final ResultCallback<List<BlockDetailEntity>> resultCallback) {
        // Delegates with an empty search text, so it gets the same parsing and icon formatting as
        // a search.
        searchServiceList(placeId, "", resultCallback);
    }

    /**
     * 获取服务列表
     *
     * @param placeId
     * @param text
     * @param resultCallback
     */
    public void searchServiceList(String placeId,
                  String text,
                  final ResultCallback<List<BlockDetailEntity>> resultCallback) {
        ServiceApi.getServiceList(placeId, text, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // With no callback there is nobody to receive the list, so parsing and icon
                // formatting are skipped altogether. Here the response is a bare JSON array, not
                // an object with a resultList field.
                if (resultCallback == null) {
                    return;
                }
                // 1. 解析列表
                List<BlockDetailEntity> blocksEntityList = JSON.parseArray(data, BlockDetailEntity.class);
                // 2. 修正Icon
                formatBlockIcons(blocksEntityList);
                //3. 回调
                resultCallback.onSuccess(blocksEntityList);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (resultCallback != null) {
                    resultCallback.onFailed(code, errorMsg);
                }
            }
        });
    }

    /**
     * 根据服务id获取详情服务信息
     *
     * @param serviceId
     * @param resultCallback
     */
    public void getServiceDetail(String serviceId, ResultCallback<BlockDetailEntity> resultCallback) {
        // Parses the response as a single block object whose icon is not formatted, unlike the
        // list methods. resultCallback is used without a null check, so it must be supplied.
        ServiceApi.getServiceDetail(serviceId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                BlockDetailEntity blockDetailEntity = JSON.parseObject(data, BlockDetailEntity.class);
                resultCallback.onSuccess(blockDetailEntity);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                resultCallback.onFailed(code, errorMsg);
            }
        });
    }


    /**
     * 获取收藏页-板块列表
     *
     * @param placeId
     * @param resultCallback
     */
    public void queryShortcutBlocks(String placeId, final ResultCallback<List<BlockDetailEntity>> resultCallback) {
        // Asks for the shortcut blocks of the place. An empty response gives an empty list;
        // otherwise the blocks field of the returned object is parsed and its icons are formatted.
        IftttApi.getBlocks(placeId, "shortcut", false, "", new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    if (resultCallback != null) {
                        resultCallback.onSuccess(new ArrayList<>());
                    }
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(result);
                List<BlockDetailEntity> blocks = JSON.parseArray(jsonObject.getString("blocks"), BlockDetailEntity.class);
                formatBlockIcons(blocks);
                resultCallback.onSuccess(blocks);
            }

            @Override
            public void onResponseFail(int code, String message) {
            }
        });
    }

    /**
     * 获取收藏页-板块状态列表
     *
     * @param placeId
     * @param resultCallback
     */
    public void getShortcutBlockStates(String placeId,
                  final ResultCallback<List<BlockDetailEntity>> resultCallback) {
        //1. 获取板块
        queryShortcutBlocks(placeId,
                new ResultCallback<List<BlockDetailEntity>>() {
                    @Override
                    public void onFailed(int code, String message) {
                        resultCallback.onFailed(code, message);
                    }

                    @Override
                    public void onSuccess(List<BlockDetailEntity> data) {
                        // 获取 板块Id列表(serviceId)
                        List<String> serviceId = new ArrayList<>();
                        // Collects one service id per block, duplicates included, in block order;
                        // all of them go into a single attribute request.
                        for (BlockDetailEntity blocks : data) {
                            serviceId.add(blocks.getServiceId());
                        }

                        if(serviceId.size() == 0) return;

                        // The response is a JSON array of BlockDetailAttrsEntity covering all the
                        // requested services.
                        ServiceApi.getBlockAttrs(serviceId, new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                List<BlockDetailAttrsEntity> attrs = JSON.parseArray(result, BlockDetailAttrsEntity.class);

                                // Each attribute is appended to the attrs list of every block
                                // whose service id matches, so two blocks with the same service id
                                // both get it. Every block is compared with every attribute, which
                                // takes blocks times attributes steps.
                                for (BlockDetailEntity blocks : data) {
                                    for (BlockDetailAttrsEntity attr : attrs) {
                                        if (blocks.getServiceId().equals(attr.getServiceId())) {
                                            blocks.getAttrs().add(attr);
                                        }
                                    }
                                }
                                // The callback receives the same block objects that
                                // queryShortcutBlocks produced, now carrying their attributes.
                                resultCallback.onSuccess(data);
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                resultCallback.onFailed(code, message);
                            }
                        });
                    }
                });
    }


    /**
     * 重命名板块
     *
     * @param serviceId
     * @param newName
     * @param resultCallback
     */
    public void renameService(String serviceId,
                  String newName,
                  final ResultCallback<String> resultCallback) {
        ServiceApi.renameService(serviceId, newName, resultCallback);
    }


    /**
     * 删除板块
     *
     * @param serviceIds
     * @param resultCallback
     */
    public void deleteBlocks(List<String> serviceIds,
                  final ResultCallback<String> resultCallback) {
        // Null or empty serviceIds returns without a request and without calling resultCallback.
        if (serviceIds == null || serviceIds.size() == 0) {
            return;
        }
        ServiceApi.deleteBlocks(serviceIds, resultCallback);
    }


    /**
     * 设置板块的可见或者不可见
     *
     * @param blockIds
     * @param resultCallback
     */
    public void setBlockVisibility(List<String> blockIds,
                  final ResultCallback<String> resultCallback) {
        // With nothing to change, it reports success with the text finish and makes no request, so
        // callers can treat an empty list like a completed call.
        if (blockIds == null || blockIds.size() == 0) {
            if (resultCallback != null) {
                resultCallback.onSuccess("finish");
            }
            return;
        }
        ServiceApi.setBlockVisibility(blockIds, resultCallback);
    }

    /**
     * Takes a raw List, which is passed on unchecked as List<String>. No callback is given, so the
     * outcome of the request is not observed. null does nothing here, and an empty list stops in
     * setBlockVisibility.
     */
    public void applyBlockVisibility(List blocks2) {
        if (blocks2 != null) {
            getInstance().setBlockVisibility(blocks2, null);
        }
    }

    public void addBlock(String blockTitle, String blockIcon, String blockName,
                  final ResultCallback<String> resultCallback) {
        ServiceApi.addBlock(blockTitle, blockIcon, blockName, resultCallback);
    }

    /**
     * The subject's (a device's) blocks with their attributes: the blocks of
     * app/view/subject/block/query, then their attributes as getShortcutBlockStates adds them.
     */
    public void queryBlocksWithAttrs(String subjectId, final ResultCallback<List<BlockDetailEntity>> resultCallback) {
        IftttApi.getBlocks(subjectId, "", false, "", new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A blank response, or a blank blocks field, gives an empty list instead of a
                // parse.
                JSONObject jsonObject = TextUtils.isEmpty(result) ? null : JSON.parseObject(result);
                List<BlockDetailEntity> blocks = jsonObject == null || TextUtils.isEmpty(jsonObject.getString("blocks"))
                        ? new ArrayList<>() : JSON.parseArray(jsonObject.getString("blocks"), BlockDetailEntity.class);
                formatBlockIcons(blocks);
                List<String> serviceIds = new ArrayList<>();
                for (BlockDetailEntity block : blocks) {
                    serviceIds.add(block.getServiceId());
                }
                // With no blocks there is nothing to ask attributes for, so the empty list is
                // reported as success at once, without a second request.
                if (serviceIds.isEmpty()) {
                    resultCallback.onSuccess(blocks);
                    return;
                }
                ServiceApi.getBlockAttrs(serviceIds, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String attrsJson) {
                        // Loops over attributes first, then blocks. The result is the same as in
                        // getShortcutBlockStates: each attribute is added to every block that
                        // shares its service id.
                        for (BlockDetailAttrsEntity attr : JSON.parseArray(attrsJson, BlockDetailAttrsEntity.class)) {
                            for (BlockDetailEntity block : blocks) {
                                if (block.getServiceId().equals(attr.getServiceId())) {
                                    block.getAttrs().add(attr);
                                }
                            }
                        }
                        resultCallback.onSuccess(blocks);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        resultCallback.onFailed(code, message);
                    }
                });
            }

            @Override
            public void onFailed(int code, String message) {
                resultCallback.onFailed(code, message);
            }
        });
    }

    /**
     * The icon ids offered for a service category (app/view/category/icon/query).
     */
    public Single<List<String>> observeServiceIds(String category) {
        // Unlike getCommonOrderList there is no subscribeOn, so the query starts on whichever
        // thread subscribes. The icons arrive as a parsed string array, and failures arrive as
        // ApiException2.
        return Single.<List<String>>create(emitter -> IftttApi.queryCategoryIcons(category, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                emitter.onSuccess(JsonUtils.parseFastJsonArray(data, String.class));
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                emitter.onError(new ApiException2(code, errorMsg));
            }
        }));
    }

    /**
     * Saves the icon chosen for a scene (its id is sid).
     */
    public void queryBlockSummary(String iconId, String sid, ResultCallback<String> resultCallback) {
        // updateSceneIcon takes the scene id first and the icon id second, the reverse of this
        // method's parameter order.
        IftttApi.updateSceneIcon(sid, iconId, resultCallback);
    }

    /**
     * Shows the service's block on the home page of the position.
     */
    public void queryServiceInfo(String serviceId, String positionId, ResultCallback<String> resultCallback) {
        ServiceApi.setShowOnHomepage(serviceId, positionId, true, resultCallback);
    }

    /**
     * Takes the service's block off the home page of the position.
     */
    public void updateBlockName(String serviceId, String positionId, ResultCallback<String> resultCallback) {
        ServiceApi.setShowOnHomepage(serviceId, positionId, false, resultCallback);
    }

    /**
     * Renames the service (the settings page passes no icon id; it is not sent).
     */
    public void updateBlockAttrs(String serviceId, String newName, String iconId, ResultCallback<String> resultCallback) {
        renameService(serviceId, newName, resultCallback);
    }
}
