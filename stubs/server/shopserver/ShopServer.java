/*
 * 店铺 Web API 的替身（stand-in），供测试和启动命令使用，不是真正的店铺服务器。
 * Stand-in for the shop's web API (the *.ashx endpoints the app calls), used by the tests and by
 * the start command; it is NOT the real server. It answers by the requested file name whatever
 * the host and directory (the app reaches it through http.proxyHost/http.proxyPort), reads the
 * parameters from the query string and from a form body alike, and computes every answer from
 * its data file (system property shop.data, default stubs/server/shop.json). It also serves the
 * goods pictures the data names (/pic/<name>.png) as small plain PNGs.
 *
 * Start: java -cp <classes>:<android-all jar (org.json)> shopserver.ShopServer [port]  (default 8090)
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopServer {
	public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	/** Host that full picture URLs name (the app's APP_IP_PIC). */
	public static final String PIC_HOST = "http://shop.example";
	private static final String ORDER = "订货";
	private static final String[] STATUS = { "", "已收货", "未收货", "已收款", "未收款" };

	private final HttpServer server;
	private final ExecutorService pool;
	private final JSONObject data;
	private final LocalDate today;
	private final Map<String, byte[]> pngs = new ConcurrentHashMap<>();

	private ShopServer(JSONObject data, LocalDate today, int port) throws IOException {
		this.data = data;
		this.today = today;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "shop-server");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
		server.createContext("/", this::handle);
	}

	/** Loads the data file, resolves the order dates against today and starts; port 0 = a free port. */
	public static ShopServer start(int port) throws IOException {
		System.setProperty("java.awt.headless", "true");
		String file = System.getProperty("shop.data", "stubs/server/shop.json");
		try {
			JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
			LocalDate today = LocalDate.now();
			for (JSONObject o : items(data.getJSONArray("orders"))) {
				LocalDateTime t = today.minusDays(o.getInt("daysAgo")).atTime(LocalTime.parse(o.getString("time")));
				o.put("order_time", TIME.format(t));
				o.put("order_amount", money(amount(o)));
			}
			ShopServer s = new ShopServer(data, today, port);
			s.server.start();
			return s;
		} catch (JSONException e) {
			throw new IOException("bad data file " + file, e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	/** The loaded data; every order also carries its resolved "order_time" and its "order_amount". */
	public JSONObject data() {
		return data;
	}

	/** The day the order dates were resolved against (the start day). */
	public LocalDate today() {
		return today;
	}

	public static void main(String[] args) throws IOException {
		ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("shop server stand-in on port " + s.port());
	}

	// ---- helpers, public so tests compute expected values the same way ----

	public static List<JSONObject> items(JSONArray a) {
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++) {
			list.add(a.optJSONObject(i));
		}
		return list;
	}

	/** Sum of num × price over the order's lines. */
	public static double amount(JSONObject order) {
		double sum = 0;
		for (JSONObject l : items(order.optJSONArray("lines"))) {
			sum += num(l) * Double.parseDouble(l.optString("price", "0"));
		}
		return sum;
	}

	public static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}

	/** The orders matching the test, newest first. */
	public List<JSONObject> orders(Predicate<JSONObject> test) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject o : items(data.optJSONArray("orders"))) {
			if (test.test(o)) {
				list.add(o);
			}
		}
		list.sort(Comparator.comparing((JSONObject o) -> o.optString("order_time")).reversed());
		return list;
	}

	public LocalDate date(JSONObject order) {
		return when(order).toLocalDate();
	}

	private static LocalDateTime when(JSONObject order) {
		return LocalDateTime.parse(order.optString("order_time"), TIME);
	}

	private static int num(JSONObject line) {
		return Integer.parseInt(line.optString("num", "0"));
	}

	private static boolean isOrder(JSONObject o) {
		return ORDER.equals(o.optString("kind"));
	}

	private JSONObject find(String list, String key, String value) {
		for (JSONObject o : items(data.optJSONArray(list))) {
			if (o.optString(key).equals(value)) {
				return o;
			}
		}
		return null;
	}

	private JSONObject customer(String id) {
		JSONObject c = find("customers", "customerId", id);
		return c != null ? c : new JSONObject();
	}

	private static String picture(JSONObject good) {
		JSONArray p = good.optJSONArray("pictures");
		return p != null && p.length() > 0 ? "/pic/" + p.optString(0) + ".png" : "";
	}

	private static JSONObject obj(Object... kv) throws JSONException {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	/** Copies the named keys of src (as strings, "" when absent) into dst. */
	private static JSONObject copy(JSONObject dst, JSONObject src, String... keys) throws JSONException {
		for (String k : keys) {
			dst.put(k, src.optString(k, ""));
		}
		return dst;
	}

	private static JSONObject ok() throws JSONException {
		return obj("isSuccess", "true");
	}

	private static JSONObject fail(String msg) throws JSONException {
		return obj("isSuccess", "false", "Msg", msg);
	}

	private static JSONObject list(List<JSONObject> rows) throws JSONException {
		return ok().put("listStr", new JSONArray(rows));
	}

	private JSONObject goodsItem(JSONObject g) throws JSONException {
		JSONObject r = copy(new JSONObject(), g, "productId", "ProductName", "CommodityType", "WorkUnit", "Keyword", "Tag");
		return copy(r.put("Pictures", picture(g)), g, "Specifications", "CommodityCode", "BarCode", "information",
				"Details", "Marketprice");
	}

	private List<JSONObject> goodsItems(Predicate<JSONObject> test) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject g : items(data.optJSONArray("goods"))) {
			if (test.test(g)) {
				rows.add(goodsItem(g));
			}
		}
		return rows;
	}

	/** Item of the lists 11 and 14. */
	private JSONObject orderItem(JSONObject o) throws JSONException {
		return obj("OrderNumber", o.optString("order_lsn"),
				"order_companyName", customer(o.optString("customerId")).optString("SupermarketName"),
				"OrderTime", o.optString("order_time"), "order_amount", money(amount(o)),
				"OrderFitness", o.optString("status"));
	}

	/** Goods sold in the given orders' lines: productId → {qty, amount}, ranked by amount or quantity. */
	private List<JSONObject> soldGoods(List<JSONObject> orders, boolean byAmount) throws JSONException {
		Map<String, double[]> sums = new LinkedHashMap<>();
		for (JSONObject o : orders) {
			for (JSONObject l : items(o.optJSONArray("lines"))) {
				double[] s = sums.computeIfAbsent(l.optString("productId"), k -> new double[2]);
				s[0] += num(l);
				s[1] += num(l) * Double.parseDouble(l.optString("price", "0"));
			}
		}
		List<String> ids = new ArrayList<>(sums.keySet());
		int key = byAmount ? 1 : 0;
		ids.sort(Comparator.comparingDouble((String id) -> -sums.get(id)[key]).thenComparing(id -> id));
		List<JSONObject> rows = new ArrayList<>();
		for (String id : ids) {
			JSONObject g = find("goods", "productId", id);
			if (g == null) {
				continue;
			}
			rows.add(obj("productId", id, "productName", g.optString("ProductName"), "productPhoto", picture(g),
					"productPrice", byAmount ? money(sums.get(id)[1]) : "",
					"productNum", String.valueOf((int) sums.get(id)[0]), "productUnit", g.optString("WorkUnit")));
		}
		return rows;
	}

	private static LocalDateTime parseTime(String s) {
		try {
			return LocalDateTime.parse(s.trim(), TIME);
		} catch (DateTimeParseException | NullPointerException e) {
			return null;
		}
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
			if (name.toLowerCase(Locale.ROOT).endsWith(".png")) {
				byte[] png = png(name.substring(0, name.length() - 4));
				send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
				return;
			}
			Map<String, String> p = new HashMap<>();
			parse(ex.getRequestURI().getRawQuery(), p);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			byte[] body = ex.getRequestBody().readAllBytes();
			if (body.length > 0 && (type == null || type.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded"))) {
				parse(new String(body, StandardCharsets.UTF_8), p);
			}
			JSONObject answer = answer(name.toLowerCase(Locale.ROOT), p);
			if (answer == null) {
				send(ex, 404, "text/plain; charset=utf-8", ("no such endpoint: " + name).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
	}

	private static void parse(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	/** A 64×64 PNG of one colour derived from the name, for picture names the goods name; else null. */
	private byte[] png(String name) throws IOException {
		boolean known = false;
		for (JSONObject g : items(data.optJSONArray("goods"))) {
			JSONArray pics = g.optJSONArray("pictures");
			for (int i = 0; pics != null && i < pics.length(); i++) {
				known |= pics.optString(i).equals(name);
			}
		}
		if (!known) {
			return null;
		}
		byte[] cached = pngs.get(name);
		if (cached != null) {
			return cached;
		}
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		// a hue spread from the name's hash (golden-ratio step, so names one character apart differ),
		// at a fixed saturation and brightness that is never near white
		int rgb = Color.HSBtoRGB((float) (name.hashCode() * 0.6180339887 % 1.0), 0.65f, 0.75f);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		pngs.put(name, out.toByteArray());
		return out.toByteArray();
	}

	// ---- endpoints ----

	private JSONObject answer(String name, Map<String, String> p) throws JSONException {
		switch (name) {
		case "login.ashx": {
			JSONObject u = find("users", "userName", p.getOrDefault("userName", ""));
			if (u == null) {
				return fail("用户名不存在");
			}
			if (!u.optString("userPwd").equals(p.getOrDefault("userPwd", ""))) {
				return fail("密码错误");
			}
			return copy(ok(), u, "userId", "userType", "userArea");
		}
		case "deruserinfo.ashx": {
			JSONObject u = find("users", "userId", p.getOrDefault("uid", p.getOrDefault("userId", "")));
			if (u == null) {
				return fail("用户不存在");
			}
			JSONObject r = ok();
			for (String k : iterable(u)) {
				if (!k.equals("userPwd")) {
					r.put(k, u.optString(k));
				}
			}
			return r;
		}
		case "shop_customerlist.ashx": {
			String q = p.getOrDefault("customerName", "");
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject c : items(data.optJSONArray("customers"))) {
				if (c.optString("Name").contains(q) || c.optString("SupermarketName").contains(q)) {
					rows.add(copy(new JSONObject(), c, "customerId", "SupermarketName", "AddressDetails", "Name", "Regional"));
				}
			}
			return list(rows);
		}
		case "shop_customerinfo.ashx": {
			JSONObject c = find("customers", "Name", p.getOrDefault("customerName", ""));
			if (c == null) {
				return fail("客户不存在");
			}
			return copy(ok(), c, "SupermarketName", "Regional", "AddressDetails", "Name", "Post", "MobilePhone", "QQ",
					"Email", "weixin", "Telephone", "Fax");
		}
		case "userorder.ashx": {
			JSONObject u = find("users", "userId", p.getOrDefault("uid", p.getOrDefault("userId", "")));
			List<JSONObject> day = orders(o -> isOrder(o) && date(o).equals(today));
			List<JSONObject> yes = orders(o -> isOrder(o) && date(o).equals(today.minusDays(1)));
			List<JSONObject> month = orders(o -> isOrder(o) && sameMonth(date(o)));
			return ok().put("day_money", money(sum(day))).put("day_order", String.valueOf(day.size()))
					.put("yesDay_money", money(sum(yes))).put("yesDay_order", String.valueOf(yes.size()))
					.put("month_money", money(sum(month))).put("month_order", String.valueOf(month.size()))
					.put("userCompany", u == null ? "" : u.optString("user_company"));
		}
		case "shop_orderlist.ashx": {
			String t = p.getOrDefault("orderListType", "");
			Predicate<JSONObject> test = "1".equals(t) ? o -> isOrder(o) && date(o).equals(today)
					: "2".equals(t) ? o -> isOrder(o) && date(o).equals(today.minusDays(1))
					: "3".equals(t) ? o -> isOrder(o) && sameMonth(date(o)) : o -> true;
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject o : orders(test)) {
				rows.add(obj("order_listCode", o.optString("order_lsn"),
						"order_companyName", customer(o.optString("customerId")).optString("SupermarketName"),
						"order_time", o.optString("order_time"), "order_amount", money(amount(o)),
						"order_status", o.optString("status")));
			}
			return list(rows);
		}
		case "shop_salemonthlist.ashx": {
			List<JSONObject> rows = new ArrayList<>();
			for (int m = today.getMonthValue(); m >= 1; m--) {
				final int month = m;
				List<JSONObject> os = orders(o -> isOrder(o) && date(o).getYear() == today.getYear()
						&& date(o).getMonthValue() == month);
				if (!os.isEmpty()) {
					rows.add(obj("month", String.format("%d年%02d月", today.getYear(), m), "monthMoney", money(sum(os)),
							"monthOrder", String.valueOf(os.size())));
				}
			}
			return list(rows);
		}
		case "shop_customerorder.ashx": {
			Map<String, List<JSONObject>> by = new LinkedHashMap<>();
			for (JSONObject o : orders(ShopServer::isOrder)) {
				by.computeIfAbsent(o.optString("customerId"), k -> new ArrayList<>()).add(o);
			}
			List<String> ids = new ArrayList<>(by.keySet());
			ids.sort(Comparator.comparingDouble((String id) -> -sum(by.get(id))).thenComparing(id -> id));
			List<JSONObject> rows = new ArrayList<>();
			for (String id : ids) {
				rows.add(obj("customerId", id, "customerName", customer(id).optString("SupermarketName"),
						"orderMoney", money(sum(by.get(id))), "orderNum", String.valueOf(by.get(id).size())));
			}
			return list(rows);
		}
		case "shop_salegoodslist.ashx":
			return list(soldGoods(orders(ShopServer::isOrder), "2".equals(p.get("type"))));
		case "shop_customerordergoods.ashx": {
			String id = p.getOrDefault("customerId", "");
			return list(soldGoods(orders(o -> isOrder(o) && o.optString("customerId").equals(id)), true));
		}
		case "customer_orderlist.ashx": {
			String v = p.getOrDefault("status", "0").trim();
			int s = v.matches("[1-4]") ? Integer.parseInt(v) : 0;
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject o : orders(o -> s == 0 || STATUS[s].equals(o.optString("status")))) {
				rows.add(orderItem(o));
			}
			return list(rows);
		}
		case "orederinfo.ashx": {
			JSONObject o = find("orders", "order_lsn", p.getOrDefault("order_lsn", ""));
			if (o == null) {
				return fail("订单不存在");
			}
			JSONObject c = customer(o.optString("customerId"));
			return ok().put("order_lsn", o.optString("order_lsn")).put("order_time", o.optString("order_time"))
					.put("customer_name", c.optString("SupermarketName")).put("phoneNum", c.optString("MobilePhone"))
					.put("customer_address", c.optString("AddressDetails")).put("order_status", o.optString("status"));
		}
		case "shop_orderinfo.ashx": {
			JSONObject o = find("orders", "order_lsn", p.getOrDefault("order_lsn", ""));
			if (o == null) {
				return fail("订单不存在");
			}
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject l : items(o.optJSONArray("lines"))) {
				JSONObject g = find("goods", "productId", l.optString("productId"));
				g = g != null ? g : new JSONObject();
				rows.add(obj("productId", l.optString("productId"), "ProductName", g.optString("ProductName"),
						"productNum", l.optString("num"), "prodUnit", l.optString("unitName"),
						"prodModle", l.optString("modle_name"), "prodColor", "",
						"order_amount", money(num(l) * Double.parseDouble(l.optString("price", "0"))),
						"Pictures", PIC_HOST + picture(g)));
			}
			return list(rows);
		}
		case "shop_orderlistsearch.ashx": {
			String kind = p.getOrDefault("order_txt", "");
			String q = p.getOrDefault("customerValue", "").trim();
			LocalDateTime from = parseTime(p.get("startTime"));
			LocalDateTime to = parseTime(p.get("endTime"));
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject o : orders(o -> (kind.isEmpty() || kind.equals(o.optString("kind")))
					&& (from == null || !when(o).isBefore(from)) && (to == null || !when(o).isAfter(to)))) {
				JSONObject c = customer(o.optString("customerId"));
				if (c.optString("SupermarketName").contains(q) || c.optString("Name").contains(q)
						|| o.optString("order_lsn").contains(q)) {
					rows.add(orderItem(o));
				}
			}
			return list(rows);
		}
		case "products.ashx": {
			String area = p.getOrDefault("userArea", "");
			if ("1".equals(p.get("goodsType"))) {
				return list(goodsItems(g -> g.has("promotion")));
			}
			return list(goodsItems(g -> area.isEmpty() || g.optString("area").isEmpty() || g.optString("area").equals(area)));
		}
		case "shop_goodstype.ashx": {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject c : items(data.optJSONArray("categories"))) {
				rows.add(copy(new JSONObject(), c, "gid", "pid", "goodsCate"));
			}
			return list(rows);
		}
		case "shop_goodscatelist.ashx": {
			String id = p.getOrDefault("goodsCateId", "");
			return list(goodsItems(g -> {
				JSONObject c = find("categories", "gid", g.optString("gid"));
				return g.optString("gid").equals(id) || (c != null && c.optString("pid").equals(id));
			}));
		}
		case "shop_goodssearch.ashx":
			return goodsDetail(p.getOrDefault("goodsId", ""));
		case "shop_goodssearchs.ashx": {
			String q = p.getOrDefault("goodsName", "").trim();
			return list(goodsItems(g -> g.optString("ProductName").contains(q) || g.optString("BarCode").equals(q)));
		}
		case "b2bfeedback.ashx": {
			String tit = p.getOrDefault("tit", "").trim();
			String content = p.getOrDefault("content", "").trim();
			if (tit.isEmpty() || content.isEmpty()) {
				return fail("标题和内容不能为空");
			}
			JSONArray fb = data.getJSONArray("feedback");
			synchronized (fb) {
				fb.put(obj("tit", tit, "content", content, "time", TIME.format(LocalDateTime.now())));
			}
			return ok();
		}
		case "bulletin.ashx": {
			boolean feedback = "2".equals(p.get("showType"));
			List<JSONObject> all;
			JSONArray src = data.getJSONArray(feedback ? "feedback" : "notices");
			synchronized (src) {
				all = items(src);
			}
			Collections.reverse(all); // equal times: the later added first
			all.sort(Comparator.comparing((JSONObject o) -> o.optString("time")).reversed());
			int max = all.size();
			try {
				max = Math.max(0, Math.min(max, Integer.parseInt(p.getOrDefault("showNumber", "").trim())));
			} catch (NumberFormatException e) {
				// no limit
			}
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject o : all.subList(0, max)) {
				rows.add(feedback ? copy(new JSONObject(), o, "tit", "content", "time")
						: copy(new JSONObject(), o, "title", "time", "content"));
			}
			return list(rows);
		}
		default:
			return null;
		}
	}

	private JSONObject goodsDetail(String id) throws JSONException {
		JSONObject g = find("goods", "productId", id);
		if (g == null) {
			return fail("商品不存在");
		}
		JSONObject promo = g.optJSONObject("promotion");
		JSONObject r = ok().put("ProductsName", g.optString("ProductName")).put("Coding", g.optString("CommodityCode"))
				.put("productUnit", g.optString("WorkUnit")).put("productStock", g.optString("stock"))
				.put("ProductInformation", g.optString("information")).put("productMarks", g.optString("marks"))
				.put("keyWords", g.optString("Keyword")).put("productSale", g.optString("sale"))
				.put("productLowes", g.optString("lowest")).put("promotional", promo != null ? "是" : "否");
		if (promo != null) {
			r.put("PromotionList", new JSONArray().put(promo)).put("PMarketPrice", promo.optString("PMarketPrice"));
		}
		r.put("MarketPrice", g.optString("Marketprice"));
		JSONArray gifts = g.optJSONArray("gifts");
		if (gifts != null && gifts.length() > 0) {
			JSONArray arr = new JSONArray();
			for (int i = 0; i < gifts.length(); i++) {
				JSONObject gift = find("goods", "productId", gifts.optString(i));
				arr.put(obj("prodId", gifts.optString(i), "prodName", gift == null ? "" : gift.optString("ProductName"),
						"prodNum", promo == null ? "" : promo.optString("B2BPresentedNum")));
			}
			r.put("B2BArrPro", arr);
		}
		JSONArray pics = new JSONArray();
		JSONArray names = g.optJSONArray("pictures");
		for (int i = 0; names != null && i < names.length(); i++) {
			pics.put(obj("photoPath", "/pic/" + names.optString(i) + ".png"));
		}
		JSONArray models = new JSONArray();
		for (JSONObject m : items(g.optJSONArray("models"))) {
			models.put(copy(new JSONObject(), m, "modle_name", "modle_price", "promotion_price"));
		}
		JSONArray units = new JSONArray();
		for (JSONObject u : items(g.optJSONArray("units"))) {
			units.put(copy(new JSONObject(), u, "unitName"));
		}
		return r.put("Pictures", pics).put("saleCar_prodModle", models).put("prodUnitList", units);
	}

	private boolean sameMonth(LocalDate d) {
		return d.getYear() == today.getYear() && d.getMonthValue() == today.getMonthValue();
	}

	private static double sum(List<JSONObject> orders) {
		double s = 0;
		for (JSONObject o : orders) {
			s += amount(o);
		}
		return s;
	}

	private static Iterable<String> iterable(JSONObject o) {
		List<String> keys = new ArrayList<>();
		o.keys().forEachRemaining(keys::add);
		return keys;
	}
}
