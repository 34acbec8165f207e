package com.welmevia.androidapp.been;

/**
 * Provinces and cities (api/CityDate).
 */
public class AddressBean {
}
