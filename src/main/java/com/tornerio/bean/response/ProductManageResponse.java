/*
 * Holds a product list under Types.ProductList in public fields that callers read and write
 * directly. Every value is kept as text, including ids, prices, discount and shelf flags, and
 * counts such as Inventory.
 */
package com.tornerio.bean.response;

import java.util.List;

public class ProductManageResponse extends CommonResponse {

	public List<?> Rows;
	public TypesEntity Types;

	public static class TypesEntity {
		public List<ProductListEntity> ProductList;

		public static class ProductListEntity {
			public String ShangQingID;
			public String ProductImage;
			public String ProductName;
			public String ProductPrice;
			public String YiShouShuLiang;
			public String ProductID;
			public String ProductOrigin;
			public String AccountID;
			public String Discount;
			public String IsDiscount;
			public String CreateTime;
			public String IsXiaJia;
			public String Inventory;// 库存
			public String StoreNum;
			public String rowNum;
			public String UserCustomerId;
		}
	}
}
