// Stand-in data for the Baidu POI search: a small list of places (city, name, address, bd09ll latitude and longitude).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

final class Places {
	static final PoiInfo[] ALL = {
			place("深圳市", "深圳北站", "深圳市龙华区致远中路", 22.609725, 114.029113),
			place("深圳市", "深圳站", "深圳市罗湖区建设路", 22.531610, 114.117790),
			place("深圳市", "深圳宝安国际机场", "深圳市宝安区航站四路", 22.639258, 113.810664),
			place("深圳市", "世界之窗", "深圳市南山区深南大道", 22.534520, 113.973050),
			place("深圳市", "深圳湾公园", "深圳市南山区滨海大道", 22.516030, 113.952080),
			place("深圳市", "深圳大学", "深圳市南山区南海大道", 22.533300, 113.936000),
			place("深圳市", "科技园", "深圳市南山区科苑路", 22.540503, 113.944937),
			place("深圳市", "市民中心", "深圳市福田区福中三路", 22.543100, 114.057900),
			place("深圳市", "华强北", "深圳市福田区华强北路", 22.544000, 114.085000),
			place("深圳市", "东门步行街", "深圳市罗湖区东门中路", 22.548000, 114.118000),
			place("深圳市", "蛇口港", "深圳市南山区望海路", 22.487000, 113.914000),
			place("广州市", "广州南站", "广州市番禺区石壁街道", 22.989000, 113.269000),
			place("广州市", "广州塔", "广州市海珠区阅江西路", 23.106500, 113.324500),
			place("广州市", "广州火车站", "广州市越秀区环市西路", 23.149000, 113.257000),
			place("北京市", "北京西站", "北京市丰台区莲花池东路", 39.895000, 116.322000),
			place("北京市", "天安门广场", "北京市东城区东长安街", 39.903000, 116.397500),
			place("北京市", "北京首都国际机场", "北京市顺义区机场路", 40.080000, 116.585000),
			place("上海市", "上海虹桥站", "上海市闵行区申贵路", 31.194000, 121.320000),
			place("上海市", "外滩", "上海市黄浦区中山东一路", 31.240000, 121.490000),
			place("上海市", "上海站", "上海市静安区秣陵路", 31.250000, 121.455000),
	};

	private static PoiInfo place(String city, String name, String address, double latitude, double longitude) {
		PoiInfo poi = new PoiInfo();
		poi.city = city;
		poi.name = name;
		poi.address = address;
		poi.location = new LatLng(latitude, longitude);
		return poi;
	}
}
