/*
 * Plain data holder for one device entry: parent and position ids, a name, category, brand, lineup
 * and remote ids, a brand name and a did string. Every field has a getter and setter with no
 * checks.
 */
package com.drabevan.ir.meldador.bean;

public class MeldaDorInfoEntity {
	private String parentId;
	private String positionId;
	private String name;
	private int categoryId;
	private int brandId;
	private String brandName;
	private int lineupId;
	private int remoteId;
	private String did;

	public MeldaDorInfoEntity() {
	}

	/**
	 * Fills seven fields; brandName and did stay null until their setters are called.
	 */
	public MeldaDorInfoEntity(String parentId, String positionId, String name, int categoryId, int brandId, int lineupId, int remoteId) {
		this.parentId = parentId;
		this.positionId = positionId;
		this.name = name;
		this.categoryId = categoryId;
		this.brandId = brandId;
		this.lineupId = lineupId;
		this.remoteId = remoteId;
	}

	public int getBrandId() {
		return brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public String getDid() {
		return did;
	}

	public int getLineupId() {
		return lineupId;
	}

	public String getName() {
		return name;
	}

	public String getParentId() {
		return parentId;
	}

	public String getPositionId() {
		return positionId;
	}

	public int getRemoteId() {
		return remoteId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public void setLineupId(int lineupId) {
		this.lineupId = lineupId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setPositionId(String positionId) {
		this.positionId = positionId;
	}

	public void setRemoteId(int remoteId) {
		this.remoteId = remoteId;
	}
}
