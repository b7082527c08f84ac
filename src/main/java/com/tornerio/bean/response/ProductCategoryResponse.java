/*
 * Holds a category response in two shapes at once. Types.SeriesList is a list of series in public
 * fields. The outer object also carries one series' id, name and list of smaller series behind
 * getters and setters. Every value at both levels is text.
 */
package com.tornerio.bean.response;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryResponse extends CommonResponse{

	public TypesEntity Types;
	public List<?> Rows;

    public static class TypesEntity {
		/**
		 * SeriesList is declared as an ArrayList rather than a List, so only an ArrayList can be
		 * assigned to it.
		 */
		public ArrayList<SeriesListEntity> SeriesList;
		public static class SeriesListEntity {
			public String ProductSeriesName;
			public String ProductSeriesID;
			/**
			 * Sort and SeriesProductNum are strings, so a text comparison puts "10" before "9";
			 * parse them to order by number.
			 */
			public String Sort;
			public String ProductSeriesLogo;
            public String SeriesProductNum;
	}
}

    private String ProductSeriesID;
    private String ProductSeriesName;
    /**
     * Null until set; each SmallSeries holds only an id and a name, both text.
     */
    private List<SmallSeries> ProductSmallSeriesList;

    public static class SmallSeries {
        private String ProductSmallSeriesID;
        private String ProductSmallSeriesName;


        public String getProductSmallSeriesID() {
            return ProductSmallSeriesID;
        }

        public void setProductSmallSeriesID(String productSmallSeriesID) {
            ProductSmallSeriesID = productSmallSeriesID;
        }

        public String getProductSmallSeriesName() {
            return ProductSmallSeriesName;
        }

        public void setProductSmallSeriesName(String productSmallSeriesName) {
            ProductSmallSeriesName = productSmallSeriesName;
        }
    }

    public String getProductSeriesID() {
        return ProductSeriesID;
    }

    public void setProductSeriesID(String productSeriesID) {
        ProductSeriesID = productSeriesID;
    }

    public String getProductSeriesName() {
        return ProductSeriesName;
    }

    public void setProductSeriesName(String productSeriesName) {
        ProductSeriesName = productSeriesName;
    }

    public List<SmallSeries> getProductSmallSeriesList() {
        return ProductSmallSeriesList;
    }

    public void setProductSmallSeriesList(List<SmallSeries> productSmallSeriesList) {
        ProductSmallSeriesList = productSmallSeriesList;
    }

}
