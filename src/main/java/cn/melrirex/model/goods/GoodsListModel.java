/*
 * Nested mutable model in which the top level holds code, msg, message and one DataBean. DataBean
 * holds paging counters and flags, a list of page numbers and a list of ListBean goods entries,
 * and each ListBean may hold an AssessGoodsCountBean and a GroupBean. Every setter stores exactly
 * what it is given and every getter returns it, so nothing here computes, validates or keeps
 * fields consistent with each other. Every class in the tree implements Serializable, so default
 * Java serialization can walk from the outer object down to the innermost beans. Unset fields read
 * as 0, false or null.
 */
package cn.melrirex.model.goods;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java derives one from each
 * class's structure; adding, removing or retyping a field makes instances serialized before the
 * change fail to deserialize with InvalidClassException.
 */
public class GoodsListModel implements Serializable{

    /**
     * code, msg and message are three independent fields; setting one never fills another, so code
     * that reads a status or text must look at the field that was actually set.
     */
    private String code;
    /**
     * Null until setData is called, and getData().getList() then throws NullPointerException, so a
     * null check belongs before chaining into it.
     */
    private DataBean data;
    private String msg;
    private String message;


    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be created without an outer GoodsListModel and holds no hidden
     * reference to one, which also keeps serialization from dragging an outer instance along.
     */
    public static class DataBean implements Serializable{

        /**
         * The paging fields are independent primitives: setTotal or setPageSize leaves pages,
         * nextPage, prePage, the flags and the rest unchanged, so whoever builds a DataBean must
         * set each one consistently.
         */
        private int total;
        private int pageNum;
        private int pageSize;
        /**
         * size, startRow and endRow are set separately from list; setList does not update size, so
         * getSize() and getList().size() can differ.
         */
        private int size;
        private int startRow;
        private int endRow;
        private int pages;
        private int prePage;
        private int nextPage;
        /**
         * The fields isFirstPage and isLastPage get the accessors isIsFirstPage/setIsFirstPage and
         * isIsLastPage/setIsLastPage, so under JavaBeans naming the exposed property names are
         * isFirstPage and isLastPage, matching the fields; renaming either accessor changes that
         * property name.
         */
        private boolean isFirstPage;
        private boolean isLastPage;
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        private int navigatePages;
        private int navigateFirstPage;
        private int navigateLastPage;
        private int firstPage;
        private int lastPage;
        /**
         * Holds whatever List is passed to setList; default serialization needs both the List
         * implementation and its elements to be serializable, and ListBean is.
         */
        private List<ListBean> list;
        /**
         * Integer elements, so a null entry can be stored here, and unboxing such an entry to int
         * throws NullPointerException.
         */
        private List<Integer> navigatepageNums;

        public int getEndRow() {
            return endRow;
        }

        public int getFirstPage() {
            return firstPage;
        }

        public int getLastPage() {
            return lastPage;
        }

        /**
         * Returns the stored reference itself, so changes made through it show up in this
         * DataBean; null until setList is called.
         */
        public List<ListBean> getList() {
            return list;
        }

        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        public int getNavigatePages() {
            return navigatePages;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        public int getNextPage() {
            return nextPage;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getPrePage() {
            return prePage;
        }

        public int getSize() {
            return size;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public void setFirstPage(int firstPage) {
            this.firstPage = firstPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        /**
         * Only stores this flag; hasPreviousPage, prePage and firstPage are left as they were.
         */
        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public void setLastPage(int lastPage) {
            this.lastPage = lastPage;
        }

        /**
         * Keeps the caller's list rather than a copy, so later edits the caller makes to that list
         * are seen here too.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        public void setNavigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One goods entry; static nested inside DataBean, so it needs no enclosing instance and is
         * created with new GoodsListModel.DataBean.ListBean().
         */
        public static class ListBean implements Serializable{

            /**
             * The double fields (disAmount, pensionAmount, goodsGroupAmount, goodsDiscount,
             * merchantPrice, goodsVipAmount, goodsAmount, integralAmount) are binary floating
             * point, so 0.1 + 0.2 gives 0.30000000000000004; nothing in this class rounds them.
             */
            private double disAmount;
            private String shopId;
            /**
             * This groupId and group.getGroupId() are separate ints that nothing keeps equal, and
             * group may be null while groupId is nonzero.
             */
            private int groupId;
            private double pensionAmount;
            private String goodsImg;
            /**
             * Null until setGroup is called; the GroupBean carries its own shopId and groupId,
             * which can differ from this entry's.
             */
            private GroupBean group;
            private String indexImg;
            private double goodsGroupAmount;
            /**
             * goodsTips, isPlatformRe, marketId and isCouponOfGoods are typed Object, so they
             * accept any value; a reader must check the runtime type before casting, and
             * serializing the bean throws NotSerializableException if one of them holds a
             * non-serializable object.
             */
            private Object goodsTips;
            private String goodsDescribe;
            private double goodsDiscount;
            private Object isPlatformRe;
            /**
             * The is-prefixed fields isHot, isBest, isRecom, isNew, isStock, isShare and
             * isOpenMerchantPrice are Strings, not booleans, so no set of values is enforced and
             * comparisons need equals rather than ==.
             */
            private String isHot;
            private String goodsName;
            private double merchantPrice;
            private String isBest;
            private String isRecom;
            /**
             * Null until set, in which case getAssessGoodsCount().getAssessCount() throws
             * NullPointerException.
             */
            private AssessGoodsCountBean assessGoodsCount;
            private double goodsVipAmount;
            private String goodsKind;
            private String isNew;
            /**
             * fullReduceId and goodsTypeId are long while couponTypeId, goodsStock and the other
             * counters are int, so values above 2147483647 fit only the long fields.
             */
            private long fullReduceId;
            private int couponTypeId;
            private int goodsStock;
            /**
             * isStock is a String and goodsStock an int that are stored separately; setting
             * goodsStock to 0 leaves isStock unchanged.
             */
            private String isStock;
            private double goodsAmount;
            private Object marketId;
            private String goodsNo;
            private double integralAmount;
            private String isShare;
            private int saleNum;
            private Object isCouponOfGoods;
            private long goodsTypeId;
            /**
             * pension is an int here but a long in CouponAvailableVo, so copying a value from
             * there needs a narrowing cast that drops the high bits of anything above 2147483647.
             */
            private int pension;
            private int pensionGroup;
            private int visitNum;
            private String isOpenMerchantPrice;
            private String fullReduceName;

            public AssessGoodsCountBean getAssessGoodsCount() {
                return assessGoodsCount;
            }

            public int getCouponTypeId() {
                return couponTypeId;
            }

            public double getDisAmount() {
                return disAmount;
            }

            public long getFullReduceId() {
                return fullReduceId;
            }

            public String getFullReduceName() {
                return fullReduceName;
            }

            public double getGoodsAmount() {
                return goodsAmount;
            }

            public String getGoodsDescribe() {
                return goodsDescribe;
            }

            public double getGoodsDiscount() {
                return goodsDiscount;
            }

            public double getGoodsGroupAmount() {
                return goodsGroupAmount;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsKind() {
                return goodsKind;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsNo() {
                return goodsNo;
            }

            public int getGoodsStock() {
                return goodsStock;
            }

            public Object getGoodsTips() {
                return goodsTips;
            }

            public long getGoodsTypeId() {
                return goodsTypeId;
            }

            public double getGoodsVipAmount() {
                return goodsVipAmount;
            }

            public GroupBean getGroup() {
                return group;
            }

            public int getGroupId() {
                return groupId;
            }

            public String getIndexImg() {
                return indexImg;
            }

            public double getIntegralAmount() {
                return integralAmount;
            }

            public String getIsBest() {
                return isBest;
            }

            public Object getIsCouponOfGoods() {
                return isCouponOfGoods;
            }

            public String getIsHot() {
                return isHot;
            }

            public String getIsNew() {
                return isNew;
            }

            public String getIsOpenMerchantPrice() {
                return isOpenMerchantPrice;
            }

            public Object getIsPlatformRe() {
                return isPlatformRe;
            }

            public String getIsRecom() {
                return isRecom;
            }

            public String getIsShare() {
                return isShare;
            }

            public String getIsStock() {
                return isStock;
            }

            public Object getMarketId() {
                return marketId;
            }

            public double getMerchantPrice() {
                return merchantPrice;
            }

            public int getPension() {
                return pension;
            }

            public double getPensionAmount() {
                return pensionAmount;
            }

            public int getPensionGroup() {
                return pensionGroup;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public String getShopId() {
                return shopId;
            }

            public int getVisitNum() {
                return visitNum;
            }

            public void setAssessGoodsCount(AssessGoodsCountBean assessGoodsCount) {
                this.assessGoodsCount = assessGoodsCount;
            }

            public void setCouponTypeId(int couponTypeId) {
                this.couponTypeId = couponTypeId;
            }

            public void setDisAmount(double disAmount) {
                this.disAmount = disAmount;
            }

            public void setFullReduceId(long fullReduceId) {
                this.fullReduceId = fullReduceId;
            }

            public void setFullReduceName(String fullReduceName) {
                this.fullReduceName = fullReduceName;
            }

            public void setGoodsAmount(double goodsAmount) {
                this.goodsAmount = goodsAmount;
            }

            public void setGoodsDescribe(String goodsDescribe) {
                this.goodsDescribe = goodsDescribe;
            }

            public void setGoodsDiscount(double goodsDiscount) {
                this.goodsDiscount = goodsDiscount;
            }

            public void setGoodsGroupAmount(double goodsGroupAmount) {
                this.goodsGroupAmount = goodsGroupAmount;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public void setGoodsKind(String goodsKind) {
                this.goodsKind = goodsKind;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsNo(String goodsNo) {
                this.goodsNo = goodsNo;
            }

            public void setGoodsStock(int goodsStock) {
                this.goodsStock = goodsStock;
            }

            public void setGoodsTips(Object goodsTips) {
                this.goodsTips = goodsTips;
            }

            public void setGoodsTypeId(long goodsTypeId) {
                this.goodsTypeId = goodsTypeId;
            }

            public void setGoodsVipAmount(double goodsVipAmount) {
                this.goodsVipAmount = goodsVipAmount;
            }

            public void setGroup(GroupBean group) {
                this.group = group;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public void setIndexImg(String indexImg) {
                this.indexImg = indexImg;
            }

            public void setIntegralAmount(double integralAmount) {
                this.integralAmount = integralAmount;
            }

            public void setIsBest(String isBest) {
                this.isBest = isBest;
            }

            public void setIsCouponOfGoods(Object isCouponOfGoods) {
                this.isCouponOfGoods = isCouponOfGoods;
            }

            public void setIsHot(String isHot) {
                this.isHot = isHot;
            }

            public void setIsNew(String isNew) {
                this.isNew = isNew;
            }

            public void setIsOpenMerchantPrice(String isOpenMerchantPrice) {
                this.isOpenMerchantPrice = isOpenMerchantPrice;
            }

            public void setIsPlatformRe(Object isPlatformRe) {
                this.isPlatformRe = isPlatformRe;
            }

            public void setIsRecom(String isRecom) {
                this.isRecom = isRecom;
            }

            public void setIsShare(String isShare) {
                this.isShare = isShare;
            }

            public void setIsStock(String isStock) {
                this.isStock = isStock;
            }

            public void setMarketId(Object marketId) {
                this.marketId = marketId;
            }

            public void setMerchantPrice(double merchantPrice) {
                this.merchantPrice = merchantPrice;
            }

            public void setPension(int pension) {
                this.pension = pension;
            }

            public void setPensionAmount(double pensionAmount) {
                this.pensionAmount = pensionAmount;
            }

            public void setPensionGroup(int pensionGroup) {
                this.pensionGroup = pensionGroup;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public void setVisitNum(int visitNum) {
                this.visitNum = visitNum;
            }

            /**
             * Pairs an int count with a double average that nothing ties together, so a count of 0
             * with a nonzero average can be stored.
             */
            public static class AssessGoodsCountBean implements Serializable{

                private double goodsAssessAvg;
                private int assessCount;

                public int getAssessCount() {
                    return assessCount;
                }

                public double getGoodsAssessAvg() {
                    return goodsAssessAvg;
                }

                public void setAssessCount(int assessCount) {
                    this.assessCount = assessCount;
                }

                public void setGoodsAssessAvg(double goodsAssessAvg) {
                    this.goodsAssessAvg = goodsAssessAvg;
                }
            }

            /**
             * Must be Serializable because ListBean has a field of this type, and default
             * serialization of a ListBean writes that field too.
             */
            public static class GroupBean implements Serializable {

                /**
                 * createDate, startDate and endDate are plain Strings stored unparsed, so no
                 * format is checked, and compareTo on them orders text, not time.
                 */
                private String createDate;
                private int customerNum;
                private String endDate;
                /**
                 * Typed Object, so this bean places no constraint on what it holds; a reader must
                 * check and cast the value returned by getGoodsList.
                 */
                private Object goodsList;
                private int goodsNum;
                private int groupId;
                private String groupName;
                private String shopId;
                private String startDate;
                /**
                 * Free text; no set of allowed states is enforced here.
                 */
                private String state;
                /**
                 * An int whose unit this class does not define; it is stored and returned
                 * unchanged.
                 */
                private int validTime;

                public String getCreateDate() {
                    return createDate;
                }

                public int getCustomerNum() {
                    return customerNum;
                }

                public String getEndDate() {
                    return endDate;
                }

                public Object getGoodsList() {
                    return goodsList;
                }

                public int getGoodsNum() {
                    return goodsNum;
                }

                public int getGroupId() {
                    return groupId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getShopId() {
                    return shopId;
                }

                public String getStartDate() {
                    return startDate;
                }

                public String getState() {
                    return state;
                }

                public int getValidTime() {
                    return validTime;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public void setCustomerNum(int customerNum) {
                    this.customerNum = customerNum;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public void setGoodsList(Object goodsList) {
                    this.goodsList = goodsList;
                }

                public void setGoodsNum(int goodsNum) {
                    this.goodsNum = goodsNum;
                }

                /**
                 * Changing this does not update the groupId of the ListBean that holds this
                 * GroupBean, and setting that ListBean's groupId does not change this one.
                 */
                public void setGroupId(int groupId) {
                    this.groupId = groupId;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setShopId(String shopId) {
                    this.shopId = shopId;
                }

                public void setStartDate(String startDate) {
                    this.startDate = startDate;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public void setValidTime(int validTime) {
                    this.validTime = validTime;
                }
            }
        }
    }
}
