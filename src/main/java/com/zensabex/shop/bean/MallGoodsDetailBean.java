/*
 * Holds one goods in full together with a list of recommended goods. The goods carries its id,
 * name, price, unit, introduction, stock, score count, department, pictures and parameter groups.
 * The nested GoodsBean is a different class from com.zensabex.shop.bean.GoodsBean, so code that
 * uses both must name one of them fully. Recommended goods reuse the fields of MallOftenBuyBean.
 */
package com.zensabex.shop.bean;

import java.util.List;

/**
 * The answer to goods/detail: the goods and goods recommended with it.
 */
public class MallGoodsDetailBean {
    private GoodsBean goods;
    private List<RecommendsBean> recommends;

    public GoodsBean getGoods() {
        return goods;
    }

    public List<RecommendsBean> getRecommends() {
        return recommends;
    }

    public static class GoodsBean {
        private int id;
        private String name;
        /**
         * price is a String here, while the list goods of MallOftenBuyBean carry it as a float.
         */
        private String price;
        private String unit;
        private String introduction;
        /**
         * The stock count for this goods, kept as an int.
         */
        private int availableStock;
        private int score_count;
        private String department;
        /**
         * Each picture is a ProductImagesBean whose large field holds the image.
         */
        private List<ProductImagesBean> productImages;
        /**
         * Parameters come as groups, and each group holds name/value entries.
         */
        private List<ParameterValuesBean> parameterValues;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getAvailableStock() {
            return availableStock;
        }

        public int getScore_count() {
            return score_count;
        }

        public String getDepartment() {
            return department;
        }

        public List<ProductImagesBean> getProductImages() {
            return productImages;
        }

        public List<ParameterValuesBean> getParameterValues() {
            return parameterValues;
        }

        public static class ProductImagesBean {
            private String large;

            public String getLarge() {
                return large;
            }
        }

        public static class ParameterValuesBean {
            private List<EntriesBean> entries;

            public List<EntriesBean> getEntries() {
                return entries;
            }

            public static class EntriesBean {
                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }

    /**
     * Adds nothing to MallOftenBuyBean; it gives the recommended list an element type of its own.
     */
    public static class RecommendsBean extends MallOftenBuyBean {
    }
}
