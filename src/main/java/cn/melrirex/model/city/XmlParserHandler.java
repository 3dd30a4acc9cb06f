/*
 * SAX callback that builds the province, city and district tree as elements open: each province or
 * city element becomes the current parent, and later children attach to the most recent one. Only
 * startElement is overridden, so closing tags and text are ignored and nesting comes purely from
 * document order. After parsing, getPrivinceModels returns the filled list.
 */
package cn.melrirex.model.city;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

import cn.melrirex.model.city.model.CityModel;
import cn.melrirex.model.city.model.DistrictModel;
import cn.melrirex.model.city.model.PrivinceModel;

/**
 * 解析省市区xml：province / city / district 三级，name 与 zipcode 为属性
 */
public class XmlParserHandler extends DefaultHandler {

    /**
     * Filled in parse order; the getter returns this same list, not a copy.
     */
    private List<PrivinceModel> privinceModels = new ArrayList<>();
    private PrivinceModel privinceModel;
    private CityModel cityModel;

    public List<PrivinceModel> getPrivinceModels() {
        return privinceModels;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Matches on qName, so a namespace-prefixed tag such as x:province is not recognised.
        if (qName.equals("province")) {
            privinceModel = new PrivinceModel();
            privinceModel.setName(attributes.getValue("name"));
            privinceModel.setCityModels(new ArrayList<CityModel>());
            privinceModels.add(privinceModel);
        } else if (qName.equals("city")) {
            cityModel = new CityModel();
            cityModel.setName(attributes.getValue("name"));
            cityModel.setDistrictModels(new ArrayList<DistrictModel>());
            // A city before any province finds privinceModel null and throws NullPointerException.
            privinceModel.getCityModels().add(cityModel);
        } else if (qName.equals("district")) {
            DistrictModel districtModel = new DistrictModel();
            districtModel.setName(attributes.getValue("name"));
            districtModel.setZipcode(attributes.getValue("zipcode"));
            // Attaches to the latest city seen, so a district placed before any city in its
            // province lands under the previous province's last city.
            cityModel.getDistrictModels().add(districtModel);
        }
    }
}
