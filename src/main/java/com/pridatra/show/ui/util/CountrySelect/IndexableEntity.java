package com.pridatra.show.ui.util.CountrySelect;

/**
 * 索引显示实体接口，索引字段为{@link #getFieldIndexBy()}获取的编码后的字符串
 * 
 */
public interface IndexableEntity {

	/**
	 * 设置用于索引显示的字段
	 */
	public void setFieldIndexBy(String indexField);

	/**
	 * 获取用于索引显示的字段
	 */
	public String getFieldIndexBy();

	/**
	 * 设置用与索引辅助的拼音字段
	 * <p>
	 * 当模糊查找的关键字能够匹配到这个字段则认为符合匹配要求
	 * 
	 * @param indexField
	 *            如果有汉字则一定注意要进行编码，然后进行比对
	 */
	public void setFieldPinyinIndexBy(String indexField);
}
