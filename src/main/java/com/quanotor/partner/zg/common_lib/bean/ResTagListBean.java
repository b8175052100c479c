/*
 * Wraps a list of tags, each carrying a category code, a condition object, a keyword, an image
 * address and a title.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResTagListBean implements Serializable {


	/**
	 * Null until setList runs; getList hands back this same reference, so changes made through it
	 * change the bean.
	 */
	private List<ResTagBean> list;

	public List<ResTagBean> getList() {
		return list;
	}

	public void setList(List<ResTagBean> list) {
		this.list = list;
	}

	/**
	 * Being an inner class, a tag can only be created with an enclosing ResTagListBean, and
	 * serializing a tag also serializes that enclosing bean.
	 */
	public class ResTagBean implements Serializable {

		/** 项目编码 */
		private Integer categoryCode;

		/** 标签信息 */
		private HouseTagCondition condition;

		/** 关键词 */
		private String keyWord;

		/** 标签图地址 */
		private String tagImgUrl;

		/** 标签名称 */
		private String tagTitle;

		public Integer getCategoryCode() {
			return categoryCode;
		}

		public HouseTagCondition getCondition() {
			return condition;
		}

		public String getKeyWord() {
			return keyWord;
		}

		public String getTagImgUrl() {
			return tagImgUrl;
		}

		public String getTagTitle() {
			return tagTitle;
		}

		public void setCategoryCode(Integer categoryCode) {
			this.categoryCode = categoryCode;
		}

		public void setCondition(HouseTagCondition condition) {
			this.condition = condition;
		}

		public void setKeyWord(String keyWord) {
			this.keyWord = keyWord;
		}

		public void setTagImgUrl(String tagImgUrl) {
			this.tagImgUrl = tagImgUrl;
		}

		public void setTagTitle(String tagTitle) {
			this.tagTitle = tagTitle;
		}
	}
}
