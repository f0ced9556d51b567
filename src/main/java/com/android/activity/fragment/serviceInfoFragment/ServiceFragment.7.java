package com.android.activity.fragment.serviceInfoFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.android.activity.BaseFragment;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.application.DaowayApplication;
import com.android.bean.AppointableTimes;
import com.android.bean.Community;
import com.android.bean.Guarantee;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyRecyclerView;
import com.android.view.MyToast;
import com.android.view.PullPushLayout;
import com.android.view.PullToLeftViewGroup;
import com.android.view.SlidingChangeScrollView;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Service detail page for one price: loads appointable times, the technicians free at the chosen
 * time, and the guarantee badges. mContext is cast to ServicePriceDetailsActivity below, so the
 * fragment only works when hosted by that activity.
 */
public class ServiceFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private Context mContext;
	private Price mPrice;
	private Service1 mService;

	private MyProgressBarDialog mProgressDialog ; //弹出框
	
	private View serviceTechLine;
	private LinearLayout serviceTechLayout; // 技师 - 按服务
	private TextView tvServiceTechName;
	private ImageView ivServiceTechPhoto;
	private PullToLeftViewGroup techPullGroup;
	private MyRecyclerView techRecyclerView;
	private TextView tvServiceTechTitle;
	private PullPushLayout mScrollView;
	// 服务保障-big
	private View guaranteeLine;
	private View guaranteeLayout;
	private View guaranteeBigLayout1;
	private View guaranteeBigLayout2;
	private View guaranteeBigLayout3;
	// 服务保障-small
	private ImageView ivGuarantee1;
	private ImageView ivGuarantee2;
	private ImageView ivGuarantee3;
	private ImageView ivGuarantee4;
	private ImageView ivGuaranteeBig1;
	private ImageView ivGuaranteeBig2;
	private ImageView ivGuaranteeBig3;
	private TextView tvGuarantee1;
	private TextView tvGuarantee2;
	private TextView tvGuarantee3;
	private TextView tvGuarantee4;
	private TextView tvGuaranteeBig1;
	private TextView tvGuaranteeBig2;
	private TextView tvGuaranteeBig3;
	private TextView tvGuaranteeBig21;
	private TextView tvGuaranteeBig22;
	private TextView tvGuaranteeBig23;

	private ArrayList<Technician> techLists;
	private View guaranteeDiv1;
	private View guaranteeDiv2;
	private View guaranteeDiv3;
	private String appointTime;
	private SlidingChangeScrollView scsv;
	private String firstTime = null; // 首个可约时间
    private String firstTime2 = null; // 优先约时间
	
	private String  mPriceId; // 订单价格ID

	// 加载可约时间
	private void loadAppointTime(final boolean refresh, final boolean setTech) {
		Community address = CommunityManager.getInstance(getActivity()).getDefaultAddress();
		// Quantity is at least 1, raised to the price's minimum, e.g. minBuyNum 3 gives 3 and 0
		// gives 1. The same rule is used for the technician request and the request string.
		int quantity = 1;
        int minBuyNum = mPrice.getMinBuyNum();
        if (quantity < minBuyNum) {
            quantity = minBuyNum;
        }
		ServiceManager.getInstance(getActivity()).loadAppointableTimes(mService.getId(), address, mPrice.getPriceId(), quantity,
				null, new MyDownloadListener() {
					@Override
					public void onSuccess(JSONObject jo) {
						JSONArray aj = jo.optJSONArray("data");
						// Without refresh the previous appointTime stays selected and only the
						// first and priority times are recomputed.
						if (refresh) {
							appointTime = null;
						}
						// Reset on every response so values from an earlier load never carry over.
						firstTime = null;
                        firstTime2 = null;
						if (aj != null) {
							Gson gson = GsonFactory.getSingletonGson();
							// Priority time is offered only for quick prices in category "22"
							// whose service allows choosing a technician; the night check below
							// turns it off again.
							boolean shouldXiuXian = mPrice.isQuick() && TextUtils.equals(mService.getCategoryId(), "22") && mService.isCanChooseTechnician();
							if (TimeUtil.isNightTime(jo.optJSONArray("night"))) // 夜间不显示秒约
								shouldXiuXian = false;
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
							for (int i = 0; i < aj.length(); i++) {
								AppointableTimes appTime = gson.fromJson(aj.optJSONObject(i).toString(),
										AppointableTimes.class);
								if (!appTime.isBusy()) {
                                    ArrayList<AppointableTimes.MyTimes> mytimes = appTime.getTimes();
                                    // Only the first entry of the data array can set firstTime2,
                                    // and only if its first two slots are both free. It takes the
                                    // second slot, so with free slots 10:00 and 10:30 the value
                                    // becomes "yyyy-MM-dd 10:30:00.000" with that day's date.
                                    if (i == 0 && shouldXiuXian && mytimes.size() > 1) { // 第一天显示优先约时间为当前可约时间的第二个且当前时间均不为忙
                                        if (!mytimes.get(0).isBusy() && !mytimes.get(1).isBusy()) {
                                            // 今天的前2个时间未被选中 可以显示秒约
                                            String date = sdf.format(new Date(appTime.getDate()));
                                            firstTime2 = String.format("%s %s:00.000", date, mytimes.get(1).getTime());
                                        }
                                    }
                                    for (AppointableTimes.MyTimes myt : mytimes) {
										if (!myt.isBusy()) {
											if (firstTime == null) {
												String date = sdf.format(new Date(appTime.getDate()));
												firstTime = String.format("%s %s:00.000", date, myt.getTime());
											}
											break;
										}
									}
                                    // 当天时间全忙则继续查找下一天
                                    if (firstTime != null) {
                                        break;
                                    }
								}
							}
						}
						if (firstTime != null) {
							// An existing choice survives unless refresh cleared it. A new default
							// prefers the priority time over the first free time.
							if(appointTime==null){
                                appointTime = firstTime2 != null ? firstTime2 : firstTime;
                            }
							setSelectedTime(appointTime, firstTime, firstTime2);
							if (setTech) {
								// 按服务 - 去加载可服务的技师
								loadTechnicianList(appointTime);
							}
						} else {
							setSelectedTime(null, null, null);
							mTechnician = null;
							setTechIconView(null);
							MyToast.showToast("抱歉，该项目在当前位置暂无可约技师");
						}
					}
					@Override
					public void onFail(String error, int status,boolean isNetError) {
						if (setTech) {
							// 按服务 - 去加载可服务的技师
							loadTechnicianList(appointTime);
						}
					}
				});
	}

	private Technician mTechnician;
	private String techRequestTime;

	// 按服务 - 根据时间加载技师
	private void loadTechnicianList(String appointtime) {
		// Does nothing when the fragment is detached or no time is given.
		if( null == getActivity()||MyTextUtil.isEmptyString(appointtime)==true)
			return;
		boolean xuanshi = mService.isCanChooseTechnician();
		if (!xuanshi) { // 不可选的项目不必请求技师
			setTechIconView(null);
			return;
		}
		// Remembered so getRequestString sends the same serviceTime.
		techRequestTime = appointtime;
		// The current technician's id is sent along so the server knows the selection.
		String techID = mTechnician != null ? mTechnician.getDwid() : null;
		Community address = CommunityManager.getInstance(getActivity()).getDefaultAddress();
		int quantity = 1;
        int minBuyNum = mPrice.getMinBuyNum();
        if (quantity < minBuyNum) {
            quantity = minBuyNum;
        }
		ServiceManager.getInstance(getActivity()).loadAvalibleTechnician(
                mService.getId(),
                20,
                appointtime,
                address,
                mPriceId,
                quantity,
                techID,
                new MyDownloadListener() {

					@Override
					public void onSuccess(JSONObject jo) {
						JSONObject dataJonObject = jo.optJSONObject("data");
						ArrayList<Technician> technicians = new ArrayList<>();
						if (dataJonObject != null) {
							JSONArray techList = dataJonObject.optJSONArray("technicianList");
							if (techList != null) {
								ArrayList<Technician> temp = new ArrayList<>();
								Gson gson = GsonFactory.getSingletonGson();
								for (int i = 0; i < techList.length(); i++) {
									Technician tech = gson.fromJson(techList.optJSONObject(i).toString(),
											Technician.class);
									temp.add(tech);
								}
								// When data or technicianList is missing this passes an empty
								// list, not null. In setTechIconView an empty list drops the
								// selected technician with a dialog, while null (see onFail) keeps
								// it silently.
								technicians.addAll(temp);
							}
						}
						setTechIconView(technicians);
						if (mProgressDialog != null) {
							mProgressDialog.cancel();
						}
					}

					@Override
					public void onFail(String error, int status,boolean isNetError) {
						setTechIconView(null);
						if (mProgressDialog != null) {
							mProgressDialog.cancel();
						}
					}
				});
	}

    private String getRequestString() {
        // Returns null when there is no supermarket community; callers must handle that.
        if (CommunityManager.getInstance(mContext).getSupermarketInfo().getCommunity() == null) {
            return null;
        }
        Community address = CommunityManager.getInstance(getActivity()).getDefaultAddress();

        int quantity = 1;
        int minBuyNum = mPrice.getMinBuyNum();
        if (quantity < minBuyNum) {
            quantity = minBuyNum;
        }

        StringBuilder builder = new StringBuilder();

        // An encoding exception is only printed; the string built up to that point is still
        // returned.
        try {
            builder.append(DaowayApplication.BASE_URL)
                    .append("/daoway/rest/technicians/")
                    .append(mService.getId())
                    .append("/v3/avalible_technician")
                    .append("?priceId=")
                    .append(mPriceId)
                    .append("&quantity=")
                    .append(quantity)
                    .append("&channel=")
                    .append(DaowayApplication.getUmengChannel());

            // 服务时间
            if (!TextUtils.isEmpty(techRequestTime)) {
                // Encoded because the time holds a space and colons.
                builder.append("&serviceTime=").append(URLEncoder.encode(techRequestTime, "UTF-8"));
            }

            // 地址
            if (!TextUtils.isEmpty(address.getCity())) {
                builder.append("&manualCity=").append(URLEncoder.encode(address.getCity(), "UTF-8"));
                builder.append("&lng=").append(address.getLot());
                builder.append("&lot=").append(address.getLot());
                builder.append("&lat=").append(address.getLat());
                if (TextUtils.isEmpty(address.getAddr())) {
                    address.setAddr("");
                }
                builder.append("&street=").append(URLEncoder.encode(address.getName(), "UTF-8"));
                // URLEncoder.encode throws on null, so an empty door number is replaced with ""
                // first.
                if (TextUtils.isEmpty(address.getDoorNum())) {
                    address.setDoorNum("");
                }
                builder.append("&house=").append(URLEncoder.encode(address.getDoorNum(), "UTF-8"));
                if (address.getCommunityId() != null) {
                    builder.append("&communityId=").append(Util.getStringByURLEncode(address.getCommunityId()));
                }
            }

            // 已选技师
            if (mTechnician != null) {
                builder.append("&techId=").append(mTechnician.getDwid());
            }

            // 参数 includeBusyFlag
            builder.append("&includeBusyFlag=true");

            // 参数 viewType
            builder.append("&viewType=preview");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

	// 首页显示服务人员状况
	private void setTechIconView(ArrayList<Technician> list) {
		// Skipped when detached or before the views are bound.
		if( null == getActivity()||null == serviceTechLayout)
			return;
		if (mService != null && mService.isCanChooseTechnician()) {
			serviceTechLayout.setEnabled(true);
			MyTextUtil.setTextViewRightDrawable(tvServiceTechName, R.mipmap.img_gray_arrow_6_10);

			// techLists is reused and refilled from the new list on every call.
			if (techLists == null) {
				techLists = new ArrayList<Technician>();
			} else {
				techLists.clear();
			}
			if (mTechnician == null) {
				if (list != null && !list.isEmpty()) {
					// 默认推荐第一个技师
					mTechnician = list.get(0);
					techLists.addAll(list);
				}
			} else {
				// A selected technician is kept only if the new list contains its dwid. If not,
				// and a list arrived, the user is told and the first listed technician (or none)
				// is chosen. A null list leaves the selection untouched.
				boolean isContain = false;
				// 验证技师是否属于可约人员
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						if (TextUtils.equals(list.get(i).getDwid(), mTechnician.getDwid())) {
							isContain = true;
							break;
						}
					}
				}
				if (!isContain) {
					if (list != null) {
						MyToast.showDialog((Activity) mContext, String.format("技师\"%s\"正忙或此时距您较远，已为您重新推荐技师", mTechnician.getName()));
						if (!list.isEmpty()) {
							mTechnician = list.get(0);
						} else {
							mTechnician = null;
						}
					}
				}
				if (list != null)
					techLists.addAll(list);
			}

			((ServicePriceDetailsActivity) mContext).setTechnician(mTechnician);

			if (techLists.size() > 0) {
				serviceTechLayout.setVisibility(View.VISIBLE);
				// A single technician is shown inline; the title tells whether it is the selected
				// one.
				if (techLists.size() == 1) {
					// 只有一个技师
					Technician tech = techLists.get(0);
					tvServiceTechName.setText(MyTextUtil.getStringDefaultEmpty(tech.getName()));
					tvServiceTechName.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
					final int defaultImg = R.mipmap.icon_head_comment;
					MyImageLoader.getInstance().loadCircleImageE(mContext, tech.getPhotoURL(), defaultImg,
							ivServiceTechPhoto);
					ivServiceTechPhoto.setVisibility(View.VISIBLE);
					techPullGroup.setVisibility(View.GONE);
					serviceTechLine.setVisibility(View.VISIBLE);
					tvServiceTechTitle.setText((mTechnician != null && TextUtils.equals(tech.getDwid(), mTechnician.getDwid())) ? "已选服务人员"
							: "可选服务人员");
				} else {
					tvServiceTechTitle.setText("服务人员");
					tvServiceTechName.setText("全部");
					techPullGroup.setVisibility(View.VISIBLE);
					// "Load more" appears only above five technicians.
					techPullGroup.setShowLoadMore(techLists.size() > 5);
					techRecyclerView.setAdapter(new MyTechAdapter());
					tvServiceTechName.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
					ivServiceTechPhoto.setVisibility(View.GONE);
					serviceTechLine.setVisibility(View.GONE);
				}
			} else {
				// 一个技师都没有
				serviceTechLayout.setVisibility(View.GONE);
				techPullGroup.setVisibility(View.GONE);
				serviceTechLine.setVisibility(View.GONE);
			}
		} else {
			// For services without choice, the assigned technician is shown only when its confirm
			// type is 0 and the service's is not -1. The row is then not clickable.
			if (mTechnician != null && mTechnician.getTechConfirmType() == 0) {
				if (mService != null && mService.getTechConfirmType() != -1) {
					// 不可选但已指定技师
					serviceTechLayout.setVisibility(View.VISIBLE);
					tvServiceTechName.setText(MyTextUtil.getStringDefaultEmpty(mTechnician.getName()));
					tvServiceTechName.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
					final int defaultImg = R.mipmap.icon_head_comment;
					MyImageLoader.getInstance().loadCircleImageE(mContext, mTechnician.getPhotoURL(), defaultImg,
							ivServiceTechPhoto);
					ivServiceTechPhoto.setVisibility(View.VISIBLE);
					techPullGroup.setVisibility(View.GONE);
					serviceTechLine.setVisibility(View.VISIBLE);
				}
				serviceTechLayout.setEnabled(false);
				MyTextUtil.clearTextViewDrawable(tvServiceTechName);
			} else {
				serviceTechLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Clears the technician in both the fragment and the activity.
	 */
	private void clearTech() {
		mTechnician = null;
		((ServicePriceDetailsActivity) mContext).clearTech();
	}

	// 设置服务保障
	private void setGuarantee(Guarantee guarantee) {
		// Both sections start hidden and appear only if common items or labels exist.
		guaranteeLine.setVisibility(View.GONE);
		guaranteeLayout.setVisibility(View.GONE);
		if (guarantee != null) {
			List<Guarantee.ItemsEntity> common = guarantee.getCommon();
			List<String> label = guarantee.getLabel();
			guaranteeBigLayout1.setVisibility(View.GONE);
			guaranteeBigLayout2.setVisibility(View.GONE);
			guaranteeBigLayout3.setVisibility(View.GONE);

			if (common != null && !common.isEmpty()) {
				// big
				guaranteeLine.setVisibility(View.VISIBLE);
				guaranteeLayout.setVisibility(View.VISIBLE);
				// Items 0 and 1 fill the first two big slots. Every later item overwrites the
				// third, so only the last of them stays visible.
				for (int i = 0; i < common.size(); i++) {
					Guarantee.ItemsEntity guaranteeItem = common.get(i);
					switch (i) {
						case 0:
							guaranteeBigLayout1.setVisibility(View.VISIBLE);
							MyImageLoader.getInstance().loadImage(mContext, guaranteeItem.getImg(), ivGuaranteeBig1);
							tvGuaranteeBig1.setText(guaranteeItem.getName());
							tvGuaranteeBig21.setText(guaranteeItem.getText());
							break;
						case 1:
							guaranteeBigLayout2.setVisibility(View.VISIBLE);
							MyImageLoader.getInstance().loadImage(mContext, guaranteeItem.getImg(), ivGuaranteeBig2);
							tvGuaranteeBig2.setText(guaranteeItem.getName());
							tvGuaranteeBig22.setText(guaranteeItem.getText());
							break;
						default:
							guaranteeBigLayout3.setVisibility(View.VISIBLE);
							MyImageLoader.getInstance().loadImage(mContext, guaranteeItem.getImg(), ivGuaranteeBig3);
							tvGuaranteeBig3.setText(guaranteeItem.getName());
							tvGuaranteeBig23.setText(guaranteeItem.getText());
							break; 
					}
				}
			}

			if (label != null && !label.isEmpty()) {
				//small
				guaranteeLine.setVisibility(View.VISIBLE);
				guaranteeLayout.setVisibility(View.VISIBLE);
				
				// Label slots used: 1 label → slot 1; 2 → slots 1 and 4; 3 → 1, 2 and 4; 4 or more
				// → slots 1 to 4, extras ignored. Dividers are set only for 3 or more labels.
				if (label.size() == 1) {
					ivGuarantee1.setVisibility(View.VISIBLE);
					tvGuarantee1.setVisibility(View.VISIBLE);
					tvGuarantee1.setText(label.get(0));

					ivGuarantee2.setVisibility(View.GONE);
					tvGuarantee2.setVisibility(View.GONE);

					ivGuarantee3.setVisibility(View.GONE);
					tvGuarantee3.setVisibility(View.GONE);

					ivGuarantee4.setVisibility(View.GONE);
					tvGuarantee4.setVisibility(View.GONE);
				} else if (label.size() == 2) {
					ivGuarantee1.setVisibility(View.VISIBLE);
					tvGuarantee1.setVisibility(View.VISIBLE);
					tvGuarantee1.setText(label.get(0));

					ivGuarantee2.setVisibility(View.GONE);
					tvGuarantee2.setVisibility(View.GONE);

					ivGuarantee3.setVisibility(View.GONE);
					tvGuarantee3.setVisibility(View.GONE);

					ivGuarantee4.setVisibility(View.VISIBLE);
					tvGuarantee4.setVisibility(View.VISIBLE);
					tvGuarantee4.setText(label.get(1));
				} else if (label.size() == 3) {
					ivGuarantee1.setVisibility(View.VISIBLE);
					tvGuarantee1.setVisibility(View.VISIBLE);
					tvGuarantee1.setText(label.get(0));

					ivGuarantee2.setVisibility(View.VISIBLE);
					tvGuarantee2.setVisibility(View.VISIBLE);
					tvGuarantee2.setText(label.get(1));

					ivGuarantee3.setVisibility(View.GONE);
					tvGuarantee3.setVisibility(View.GONE);

					ivGuarantee4.setVisibility(View.VISIBLE);
					tvGuarantee4.setVisibility(View.VISIBLE);
					tvGuarantee4.setText(label.get(2));
					guaranteeDiv1.setVisibility(View.VISIBLE);
					guaranteeDiv2.setVisibility(View.VISIBLE);
					guaranteeDiv3.setVisibility(View.GONE);
				} else {
					ivGuarantee1.setVisibility(View.VISIBLE);
					tvGuarantee1.setVisibility(View.VISIBLE);
					tvGuarantee1.setText(label.get(0));

					ivGuarantee2.setVisibility(View.VISIBLE);
					tvGuarantee2.setVisibility(View.VISIBLE);
					tvGuarantee2.setText(label.get(1));

					ivGuarantee3.setVisibility(View.VISIBLE);
					tvGuarantee3.setVisibility(View.VISIBLE);
					tvGuarantee3.setText(label.get(2));

					ivGuarantee4.setVisibility(View.VISIBLE);
					tvGuarantee4.setVisibility(View.VISIBLE);
					tvGuarantee4.setText(label.get(3));
					guaranteeDiv1.setVisibility(View.VISIBLE);
					guaranteeDiv2.setVisibility(View.VISIBLE);
					guaranteeDiv3.setVisibility(View.VISIBLE);
				} 
			}
		}
	}

	private void scroll2Top() {
		// Posted so the scroll runs after pending layout. Both scroll views must be set by the
		// time it runs.
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				mScrollView.scrollTo(0, 0);
				scsv.scrollTo(0, 0);
			}
		});
	}

	public void closePage2() {
		if (scsv != null)
			scsv.closeMenu();
		scroll2Top();
	}

	/**
	 * No-op unless hosted by ServicePriceDetailsActivity.
	 */
	private void refreshBuyState() {
		if (getActivity() instanceof ServicePriceDetailsActivity) {
			((ServicePriceDetailsActivity) getActivity()).refreshBuyState();
		}
	}
}
