/*
 * Mutable holder for an int img with name and code strings, settable through three constructors or
 * through the setters.
 */
package cn.melrirex.model;

public class DataType {
//图标 、名称、类型
	private int img;
	private String name;
	private String  code;
	
	public DataType() {
		super();
	}
	
	public String getCode() {
		return code;
	}
	public int getImg() {
		return img;
	}
	public String getName() {
		return name;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setImg(int img) {
		this.img = img;
	}
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Leaves img at 0, so getImg returns 0 unless setImg is called later.
	 */
	public DataType(String name, String code) {
		super();
		this.name = name;
		this.code = code;
	}

	public DataType(int img, String name, String code) {
		super();
		this.img = img;
		this.name = name;
		this.code = code;
	}
	
}
