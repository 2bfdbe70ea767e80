/*
 * Data model for a beacon's place, extending Summary with coordinates, radius, and address and
 * contact details.
 */
package tw.org.taltalix.beaconcontentsdk.model;

public class BeaconInfo extends Summary {

	/**
	 * Kept as Number, so any boxed numeric type is stored as passed; every field stays null until
	 * set.
	 */
	private Number latitude,longitude,altitude,radius;
	private String id2,name2,description,address,city,zipCode,url,phone,email;
	
	
	/** 取得 */
	public String getId2() {
		return id2;
	}
	/** 取得 */
	public String getAddress() {
		return address;
	}
	/** 取得 */
	public String getUrl() {
		return url;
	}
	public void setLatitude(Number latitude) {
		this.latitude = latitude;
	}
	/**
	 * Stores into id2, not the inherited id, so getId() keeps returning Entity's id while getId2()
	 * returns this value.
	 */
	public void setId(String id) {
		this.id2 = id;
	}
	public void setLongitude(Number longitude) {
		this.longitude = longitude;
	}
	/**
	 * Stores into name2, leaving the inherited public name field unchanged.
	 */
	public void setName(String name) {
		this.name2 = name;
	}
	public void setAltitude(Number altitude) {
		this.altitude = altitude;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setRadius(Number radius) {
		this.radius = radius;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setEmail(String email) {
		this.email = email;
	}

}
