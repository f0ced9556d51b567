/*
 * Shop card data holding a list of technicians and a cursor, techDisplayedIndex, naming the one
 * currently shown. setTechDisplayedIndexNext advances the cursor cyclically and carries the
 * selected flag to the new entry, getDisplayedTechnician returns the entry at the cursor, and
 * getSelectedTechnician returns it only when it is flagged as selected.
 */
package com.android.bean;

import java.util.ArrayList;

public class SelectShop {

	private String id;
	
	private String title;
	
	private String mainImgUrl;
	
	private double serviceScore;
	
	private String orderTakingCount;
	
	private String orderTakingCountView;
	
	private String orderTakingRate;
	
	private String positiveCommentRate;
	
	private ArrayList<Technician> techs;
	
	/**
	 * Index into techs; the getters below return null when it is past the end of the list.
	 */
	private int techDisplayedIndex;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMainImgUrl() {
		return mainImgUrl;
	}

	public void setMainImgUrl(String mainImgUrl) {
		this.mainImgUrl = mainImgUrl;
	}

	public double getServiceScore() {
		return serviceScore;
	}

	public void setServiceScore(double serviceScore) {
		this.serviceScore = serviceScore;
	}

	public String getOrderTakingCount() {
		return orderTakingCount;
	}

	public void setOrderTakingCount(String orderTakingCount) {
		this.orderTakingCount = orderTakingCount;
	}

	public String getOrderTakingCountView() {
		return orderTakingCountView;
	}

	public void setOrderTakingCountView(String orderTakingCountView) {
		this.orderTakingCountView = orderTakingCountView;
	}

	public String getOrderTakingRate() {
		return orderTakingRate;
	}

	public void setOrderTakingRate(String orderTakingRate) {
		this.orderTakingRate = orderTakingRate;
	}

	public String getPositiveCommentRate() {
		return positiveCommentRate;
	}

	public void setPositiveCommentRate(String positiveCommentRate) {
		this.positiveCommentRate = positiveCommentRate;
	}

	public ArrayList<Technician> getTechs() {
		return techs;
	}

	public void setTechs(ArrayList<Technician> techs) {
		this.techs = techs;
	}

	public int getTechDisplayedIndex() {
		return techDisplayedIndex;
	}

	public void setTechDisplayedIndex(int techDisplayedIndex) {
		this.techDisplayedIndex = techDisplayedIndex;
	}

	/**
	 * Expects the cursor to be a valid index of techs: an empty list or out-of-range index makes
	 * techs.get throw, and nothing here catches it. The old entry's selected flag moves to the new
	 * one and is cleared on the old. Example with three techs at index 2: the index becomes 3,
	 * reaches size and wraps to 0.
	 */
	public void setTechDisplayedIndexNext() {
		if (techs != null) {
			Technician oldTech = techs.get(techDisplayedIndex);
			boolean isSelected = oldTech.isSelected();
			oldTech.setSelected(false);
			
			techDisplayedIndex++;
			if (techDisplayedIndex >= techs.size()) {
				techDisplayedIndex = 0;
			}

			Technician newTech = techs.get(techDisplayedIndex);
			newTech.setSelected(isSelected);
			newTech.setSwitched(true);
		}
	}

	public Technician getDisplayedTechnician() {
		try {
			// The catch also turns a negative index, which makes get throw, into a null result.
			if (techs != null && techs.size() > techDisplayedIndex) {
				return techs.get(techDisplayedIndex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public Technician getSelectedTechnician() {
		try {
			if (techs != null && techs.size() > techDisplayedIndex) {
				Technician technician = techs.get(techDisplayedIndex);
				// Only the displayed entry is checked; a selected flag left on any other entry is
				// ignored.
				if (technician.isSelected()) {
					return technician;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
