package com.galvanix.ichat.db;

import com.galvanix.ichat.bean.DynamicCircleEventEntityUtil;

import java.util.List;

public class BusinessDynamicDBManager extends BaseDBManager<DynamicCircleEventEntityUtil> {
	private static BusinessDynamicDBManager manager;

	private BusinessDynamicDBManager() {
		super(DynamicCircleEventEntityUtil.class);
	}
	

	/**
	 * As with the other managers, the instance is dropped after close, so a later getManager()
	 * creates a new one.
	 */
	public static void destory() {
		if (null != manager) {
			manager.close();
			manager = null;
		}
	}

	public static BusinessDynamicDBManager getManager() {
		if (null == manager) {
			manager = new BusinessDynamicDBManager();
		}
		return manager;
	}
	 //删除所有的动态的缓存
	public void deleteAll(){
		// Clears every cached dynamic row; no filter by user.
		mBeanDao.execute("delete from business_dynamic_cash",new String[]{});
	}
	
	public List<DynamicCircleEventEntityUtil> queryEventEntityUtil(){
		return mBeanDao.queryAll();
	}
	public void saveEventEntityUtil(DynamicCircleEventEntityUtil bean){
		mBeanDao.insert(bean);
	}
	
	
}
