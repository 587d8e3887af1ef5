package com.solderia.logic.managers.educationmanager;

import android.os.Handler;

import com.solderia.commonlogic.dao.DbManager;
import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.logic.managers.base.BaseBusinessLogicManager;
import com.solderia.logic.module.EducationChannel;
import com.solderia.logic.module.EducationChannelPage;
import com.solderia.logic.module.EducationChannelPageDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class EducationManager extends BaseBusinessLogicManager {
	/**
	 * Purpose: 删除指定频道所有的信息   Exception: null     
	 * @param channelId
	 */
	public void deleteChannelIdInfo(int channelId) {
		// Removes every page row of the channel in one statement; it does not detach entities
		// already loaded into the DAO's identity scope.
		DbManager.getEducationChannelPageDao()
				.queryBuilder()
				.where(EducationChannelPageDao.Properties.Channelid.eq(channelId)) .buildDelete().executeDeleteWithoutDetachingEntities();
	}
	
	/**
	 * Purpose: 加载频道列表   Exception: null     
	 * @return
	 */
	public List<EducationChannel> loadEducationChannelCommonMsgs(){
		List<EducationChannel> channelCommonMsgs = DbManager.getEducationChannelDao().queryBuilder().list();
		// Callers always get a list, never null; an empty table gives an empty list.
		return channelCommonMsgs == null ? new ArrayList<EducationChannel>() : channelCommonMsgs;
	}
	
	/**
	 * Purpose: 加载指定频道最近消息   Exception: null     
	 * @param channelId
	 * @return
	 */
	public List<EducationChannelPage> loadEducationChannelPageChannelId(int channelId){
		QueryBuilder<EducationChannelPage> educationChannelPageQueryBuilder = DbManager.getEducationChannelPageDao().queryBuilder();
		educationChannelPageQueryBuilder.where(EducationChannelPageDao.Properties.Channelid.eq(channelId));
		List<EducationChannelPage> channelCommonMsgs = educationChannelPageQueryBuilder.list();
		// Only rows whose Channelid equals channelId are returned; an unknown channel gives an
		// empty list.
		return channelCommonMsgs == null ? new ArrayList<EducationChannelPage>() : channelCommonMsgs;
	}
	
	/**
	 * Purpose: 加载所有频道最近消息列表   Exception: null     
	 * @return
	 */
	public List<EducationChannelPage> loadEducationChannelPageCommonMsgs(){
		List<EducationChannelPage> channelCommonMsgs = DbManager.getEducationChannelPageDao().queryBuilder().list();
		return channelCommonMsgs == null ? new ArrayList<EducationChannelPage>() : channelCommonMsgs;
	}
	
    /**
     * Nothing to do on success, since this manager only reads and deletes local rows and sends no
     * request.
     */
    @Override
    protected void onSuccessResponse(BaseResponse _response, Handler _procHandler) {
    }
}
