/*
 * Technician rating data with six score strings and a count, plus an optional list of named
 * sub-scores. getDatas turns either source into one six-element array, preferring the list when it
 * holds exactly six entries, and caches it in mDatas.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TechScore implements Serializable{

	private static final int TEACH_SCORE_SIZE = 6;
	
	private String workPhotoScore; //作品照片
	private String appearanceScore; //形象照评分
	private String techniqueScore; //手法评分
	private String workToolScore; //工具评分
	private String serviceScore;  //服务评分
	private String score;         //总评分
	private String count;         //评论数
	
	/**
	 * Cache filled on the first getDatas call and never cleared, so later addScoreToList or setter
	 * calls do not change what getDatas returns; being non-transient, it is serialized with the
	 * object.
	 */
	private String[] mDatas;
	
	private ArrayList<TechScoreSub> mScoreList;
	
	public static class TechScoreSub implements Serializable{
		
		private String name;
		private String score;
		
		public TechScoreSub() {
			
		}
		
		public TechScoreSub(String name, String score) {
			this.name = name;
			this.score = score;
		}
		
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getScore() {
			return score;
		}
		public void setScore(String score) {
			this.score = score;
		}
	}
	
	/**
	 * Creates the list on first use, so getScoreList returns null until this has been called once.
	 */
	public void addScoreToList(String name,String score) {
		if (mScoreList == null) {
			mScoreList = new ArrayList<TechScore.TechScoreSub>();
		}
		mScoreList.add(new TechScoreSub(name, score));
	}

	public ArrayList<TechScoreSub> getScoreList() {
		return mScoreList;
	}

	public String getWorkPhotoScore() {
		return workPhotoScore;
	}

	public void setWorkPhotoScore(String workPhotoScore) {
		this.workPhotoScore = workPhotoScore;
	}

	public String getAppearanceScore() {
		return appearanceScore;
	}

	public void setAppearanceScore(String appearanceScore) {
		this.appearanceScore = appearanceScore;
	}

	public String getTechniqueScore() {
		return techniqueScore;
	}

	public void setTechniqueScore(String techniqueScore) {
		this.techniqueScore = techniqueScore;
	}

	public String getWorkToolScore() {
		return workToolScore;
	}

	public void setWorkToolScore(String workToolScore) {
		this.workToolScore = workToolScore;
	}

	public String getServiceScore() {
		return serviceScore;
	}

	public void setServiceScore(String serviceScore) {
		this.serviceScore = serviceScore;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * 按固定顺序返回六项评分，首次调用时生成并缓存
	 */
	public String[] getDatas() {
		if (mDatas == null) {
			//初始化数组
			if (mScoreList != null && mScoreList.size() == TEACH_SCORE_SIZE) {
				// Reorders by position, not by name: with entries A to F added at indexes 0 to 5
				// the array becomes E, F, C, B, A, D. Any list size other than six, including a
				// null list, uses the named fields instead.
				mDatas = new String[TEACH_SCORE_SIZE];
				mDatas[0] = mScoreList.get(4).score;
				mDatas[1] = mScoreList.get(5).score;
				mDatas[2] = mScoreList.get(2).score;
				mDatas[3] = mScoreList.get(1).score;
				mDatas[4] = mScoreList.get(0).score;
				mDatas[5] = mScoreList.get(3).score;
			}else {
				// Fields never set are still null here, and those nulls go into the cached array
				// unchanged.
				mDatas = new String[TEACH_SCORE_SIZE];
				mDatas[0] = serviceScore;  // 服务
				mDatas[1] = score;         // 评分
				mDatas[2] = workToolScore; // 工具
				mDatas[3] = appearanceScore; // 形象照
				mDatas[4] = workPhotoScore; //作品照片
				mDatas[5] = techniqueScore; //手法评分
			}
		}
		return mDatas;
	}
	
	
	
	
}
