/*
 * Shows one won prize as a picture, a name and a price. The gift object travels as a Parcelable in
 * the arguments bundle: newInstance stores it, onCreate restores it, and onCreateView inflates the
 * layout and calls init to fill the views. The goods record supplies the values when it exists,
 * and the full-name gift record is used otherwise.
 */
package cn.melrirex.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.melrirex.R;
import cn.melrirex.model.function.win.WinDetailsModel;
import cn.melrirex.util.CommUtil;

import com.bumptech.glide.Glide;

/**
 * 显示中奖商品的Fragment
 */
@SuppressLint("ValidFragment")
public class WinPrizeFragment extends Fragment {

    /**
     * Restored in onCreate from the "giftgoodsVo" argument. init reads it, so it has to be set
     * before onCreateView runs, and the fragment lifecycle calls them in that order.
     */
    private WinDetailsModel.Data.GiftgoodsVo giftgoodsVo;
    private ImageView ivPic;//商品图片
    private TextView tvAmount;//商品价格
    private TextView tvName;//商品名称

    /**
     * Putting the gift in the arguments rather than a field lets it survive recreation through the
     * no-argument constructor.
     */
    public static WinPrizeFragment newInstance(WinDetailsModel.Data.GiftgoodsVo giftgoodsVo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("giftgoodsVo", giftgoodsVo);
        WinPrizeFragment winPrizeFragment = new WinPrizeFragment();
        winPrizeFragment.setArguments(bundle);
        return winPrizeFragment;
    }

    /**
     * Called from onCreateView with the freshly inflated view, so the view lookups succeed only
     * against the fragment_win_prize layout.
     */
    public void init(View view) {
        ivPic = view.findViewById(R.id.win_prize_iv_pic);
        tvAmount = view.findViewById(R.id.win_prize_tv_amount);
        tvName = view.findViewById(R.id.win_prize_tv_name);

        WinDetailsModel.Data.GiftgoodsVo.GoodsVo goodsVo = giftgoodsVo.getGoodsVo();
        String name, img;
        double amount;
        // Goods take precedence: the full-name gift is read only when getGoodsVo returns null.
        if (goodsVo != null) {
            name = goodsVo.getGoodsName();
            img = goodsVo.getGoodsImg();
            amount = goodsVo.getGoodsAmount();
        } else {
            WinDetailsModel.Data.GiftgoodsVo.FullnameGift fullnameGift = giftgoodsVo.getFullnameGift();
            name = fullnameGift.getGiftName();
            img = fullnameGift.getPictureUrl();
            amount = fullnameGift.getGiftPrice();
        }
        tvName.setText(name);
        // The double becomes text before formatting, so 12.5 reaches getCurrencyFormt as "12.5".
        // The "价值:￥" prefix is added around the result.
        tvAmount.setText("价值:￥" + CommUtil.getCurrencyFormt(String.valueOf(amount)));

        // Glide.with(this) ties the image request to this fragment's lifecycle.
        Glide.with(this)
                .load(img)
                .into(ivPic);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            giftgoodsVo = bundle.getParcelable("giftgoodsVo");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_win_prize, container, false);
        init(view);
        return view;
    }
}
