/*
 * Turns request parameters (Req) and the model in BackendData into Gson payloads, and reports
 * failures as an ApiError carrying a non-"0" code and a message. Money is held as whole longs:
 * yuan() divides by 100 and wan() by 1,000,000, so 12,345,678 becomes "123456.78" yuan or "12.35"
 * 万元. Most paths first narrow the malls through scope() or mall(), read the requested day through
 * date(), which falls back to today, then sum income or arrears over a month, quarter or year.
 * Lists are ranked with rank() or split into pages with page() and slice(). Two pieces of state
 * live across calls: the release list, which setRelease() replaces, and the turnover map, which
 * saveTurnover() fills and sale() reads before it falls back to the POS figure.
 */
package com.valrenix.greenland.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrenix.greenland.server.BackendData.Bill;
import com.valrenix.greenland.server.BackendData.Building;
import com.valrenix.greenland.server.BackendData.Contract;
import com.valrenix.greenland.server.BackendData.Floor;
import com.valrenix.greenland.server.BackendData.Mall;
import com.valrenix.greenland.server.BackendData.Release;
import com.valrenix.greenland.server.BackendData.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the app's HTTPS backend (SeverConstants.SERVER_URL): one method per
 * backend path, each computing its {@code data} from {@link BackendData} and the request. Card and
 * ranking amounts are in 万元, per-contract and per-bill amounts in yuan. Rates are percentages
 * with one decimal and no "%".
 */
final class BackendApi {

    /** A failed call: answered with this non-"0" code and message. */
    static final class ApiError extends Exception {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The request's parameters: the JSON of {@code data} plus the plain query parameters. */
    static final class Req {
        final Map<String, String> values = new LinkedHashMap<String, String>();

        String get(String... keys) {
            for (String k : keys) {
                String v = values.get(k);
                if (v != null && !v.trim().isEmpty()) {
                    return v.trim();
                }
            }
            return "";
        }
    }

    static final int PAGE = 15;
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D?(\\d{1,2})(?:\\D?(\\d{1,2}))?");
    private static final DateTimeFormatter DOTS = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    private final BackendData data;
    private final List<Release> releases;
    private final SecureRandom random = new SecureRandom();
    /** Turnover entered through saveTurnover, by contract id and day ("101001|2026-12-17"). */
    private final Map<String, BigDecimal> turnover = new ConcurrentHashMap<String, BigDecimal>();

    BackendApi(BackendData data) {
        this.data = data;
        this.releases = new CopyOnWriteArrayList<Release>(data.releases);
    }

    /** Makes {@code version} the only release, so the update check compares against it alone. */
    void setRelease(String version, boolean force) {
        Release r = new Release();
        r.version = version;
        r.force = force;
        r.date = LocalDate.now().toString();
        r.downloadUrl = "http://release.server.example/download/greenland-" + version + ".apk";
        r.notes = "";
        releases.clear();
        releases.add(r);
    }

    // ---------------------------------------------------------------- login, update check

    JsonElement login(Req r) throws ApiError {
        String name = r.get("username", "loginname");
        String password = r.values.containsKey("password") ? r.values.get("password") : r.get("loginpwd");
        if (name.isEmpty() || password == null || password.isEmpty()) {
            throw new ApiError("2", "用户名和密码不能为空");
        }
        for (User u : data.users) {
            if (u.username.equals(name) && u.password.equals(password)) {
                byte[] b = new byte[16];
                random.nextBytes(b);
                StringBuilder tgc = new StringBuilder("TGC-");
                for (byte x : b) {
                    tgc.append(String.format("%02x", x));
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", u.id);
                o.addProperty("username", u.username);
                o.addProperty("tgc", tgc.toString());
                o.addProperty("name", u.name);
                o.addProperty("position", u.position);
                return o;
            }
        }
        throw new ApiError("1", "用户名或密码错误");
    }

    JsonElement newVersion(Req r) {
        String sent = r.get("version", "versionNo");
        Release latest = null;
        boolean force = false;
        for (Release rel : releases) {
            if (latest == null || compareVersions(rel.version, latest.version) > 0) {
                latest = rel;
            }
            if (rel.force && compareVersions(rel.version, sent) > 0) {
                force = true;
            }
        }
        boolean update = latest != null && compareVersions(latest.version, sent) > 0;
        JsonObject v = new JsonObject();
        v.addProperty("isUpdate", String.valueOf(update));
        v.addProperty("isForceUpdate", String.valueOf(update && force));
        v.addProperty("downloadUrl", latest == null ? "" : latest.downloadUrl);
        v.addProperty("versionNo", latest == null ? "" : latest.version);
        v.addProperty("releaseDate", latest == null ? "" : latest.date);
        v.addProperty("notes", latest == null ? "" : latest.notes);
        v.addProperty("device", r.get("device").isEmpty() ? "android" : r.get("device"));
        JsonObject o = new JsonObject();
        o.add("newVersion", v);
        return o;
    }

    /** Compares dotted versions number by number ("1.10" > "1.9" > "1.0.3" > "1.0" = "1"). */
    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a).replaceAll("[^0-9.]", "").split("\\.");
        String[] y = (b == null ? "" : b).replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- home cards, project picker

    JsonElement head(Req r) {
        return header(scope(r));
    }

    JsonElement income(Req r) {
        return incomeCard(contracts(scope(r)), date(r.get("date")));
    }

    JsonElement arrearsCard(Req r) {
        return arrearsCard(contracts(scope(r)), date(r.get("date")));
    }

    JsonElement projects(Req r) {
        LocalDate day = date(r.get("date"));
        JsonArray open = new JsonArray();
        JsonArray preparing = new JsonArray();
        long all = 0;
        for (Mall m : scope(r)) {
            JsonObject o = new JsonObject();
            o.addProperty("mallId", String.valueOf(m.id));
            o.addProperty("mallType", m.mallType);
            o.addProperty("shortName", m.shortName);
            o.addProperty("mallName", m.mallName);
            o.addProperty("mallCode", m.code);
            o.addProperty("projectImgUrl", m.image);
            o.addProperty("rentRate", rate(m.leasedArea(0), m.leasableArea()));
            if (m.isOpen()) {
                YearMonth jan = YearMonth.of(day.getYear(), 1);
                String[] keys = {"rentCollectionRate", "managementCollectionRate", "operateCollectionRate",
                        "marketingCollectionRate", "decorateCollectionRate"};
                for (int f = 0; f < keys.length; f++) {
                    long[] s = BackendData.income(m.contracts, new int[]{f}, jan, day);
                    o.addProperty(keys[f], rate(s[1], s[0]));
                }
                long owed = owed(BackendData.arrears(m.contracts, BackendData.GROUPS[0], day), day);
                all += owed;
                o.addProperty("arrearsFee", wan(owed));
                o.addProperty("openDate", m.openDate);
                open.add(o);
            } else {
                o.addProperty("openDate", YearMonth.from(day).plusMonths(Math.max(1, m.openInMonths)).atDay(1).toString());
                preparing.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("arrearsAll", wan(all));
        d.add("project1Data", open);
        d.add("project2Data", preparing);
        return d;
    }

    JsonElement mallList(Req r) {
        JsonArray a = new JsonArray();
        for (Mall m : scope(r)) {
            JsonObject o = new JsonObject();
            o.addProperty("mallId", String.valueOf(m.id));
            o.addProperty("mallName", m.mallName);
            o.addProperty("shortName", m.shortName);
            o.addProperty("mallType", m.mallType);
            o.addProperty("stat", m.stat);
            o.addProperty("mallCode", m.code);
            o.addProperty("kind", m.kind);
            a.add(o);
        }
        return a;
    }

    // ---------------------------------------------------------------- income and arrears drill-down

    JsonElement incomeRanking(Req r) {
        final LocalDate day = date(r.get("date"));
        final int group = group(r.get("type"));
        List<Mall> malls = new ArrayList<Mall>();
        final Map<Mall, long[]> month = new LinkedHashMap<Mall, long[]>();
        final Map<Mall, long[]> year = new LinkedHashMap<Mall, long[]>();
        for (Mall m : scope(r)) {
            if (m.isOpen()) {
                malls.add(m);
                month.put(m, BackendData.income(m.contracts, BackendData.GROUPS[group], YearMonth.from(day), day));
                year.put(m, BackendData.income(m.contracts, BackendData.GROUPS[group], YearMonth.of(day.getYear(), 1), day));
            }
        }
        rank(malls, month, 1);
        JsonArray list = new JsonArray();
        for (Mall m : malls) {
            JsonObject o = new JsonObject();
            o.addProperty("rankNo", String.valueOf(list.size() + 1));
            o.addProperty("mallId", String.valueOf(m.id));
            o.addProperty("mallName", m.mallName);
            o.addProperty("monthMoney", wan(month.get(m)[1]));
            o.addProperty("monthRate", rate(month.get(m)[1], month.get(m)[0]));
            o.addProperty("yearMoney", wan(year.get(m)[1]));
            o.addProperty("yearRate", rate(year.get(m)[1], year.get(m)[0]));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("type", String.valueOf(group));
        d.addProperty("date", day.toString());
        d.add("dataList", list);
        return d;
    }

    JsonElement mallIncome(Req r) throws ApiError {
        Mall m = mall(r.get("mallId"));
        LocalDate day = date(r.get("date"));
        int group = group(r.get("type"));
        int[] fees = BackendData.GROUPS[group];
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Contract c : m.contracts) {
            if (!c.billed() || !c.hasGroup(group)) {
                continue;
            }
            List<Contract> one = Collections.singletonList(c);
            long[] mo = BackendData.income(one, fees, YearMonth.from(day), day);
            long[] yr = BackendData.income(one, fees, YearMonth.of(day.getYear(), 1), day);
            JsonObject o = new JsonObject();
            o.addProperty("mallId", String.valueOf(m.id));
            o.addProperty("mallName", m.mallName);
            o.addProperty("contId", String.valueOf(c.id));
            o.addProperty("contNo", c.no);
            o.addProperty("companyId", String.valueOf(c.shopId));
            o.addProperty("companyName", c.company);
            o.addProperty("storeNos", c.units);
            o.addProperty("rentSquare", plain(c.area));
            o.addProperty("receivableMonthMoney", yuan(mo[0]));
            o.addProperty("receivedMonthMoney", yuan(mo[1]));
            o.addProperty("monthRate", rate(mo[1], mo[0]));
            o.addProperty("receivableMoney", yuan(yr[0]));
            o.addProperty("receivedMoney", yuan(yr[1]));
            o.addProperty("yearRate", rate(yr[1], yr[0]));
            rows.add(o);
        }
        int[] p = page(r.get("curPageIndex", "page"), r.get("pageLimit", "pageSize"), rows.size());
        JsonObject d = new JsonObject();
        d.addProperty("pages", p[2]);
        d.addProperty("curPageIndex", p[0]);
        d.addProperty("recordsNum", rows.size());
        d.add("dataList", slice(rows, p));
        return d;
    }

    JsonElement arrearsRanking(Req r) {
        final LocalDate day = date(r.get("date"));
        List<Mall> malls = new ArrayList<Mall>();
        final Map<Mall, long[]> buckets = new LinkedHashMap<Mall, long[]>();
        for (Mall m : scope(r)) {
            if (!m.isOpen()) {
                continue;
            }
            long[] b = new long[5];
            for (Bill bill : BackendData.arrears(m.contracts, BackendData.GROUPS[0], day)) {
                long owed = bill.receivable - bill.receivedAt(day);
                long days = bill.daysOverdue(day);
                b[days <= 0 ? 0 : days <= 30 ? 1 : days <= 60 ? 2 : 3] += owed;
                b[4] += owed;
            }
            malls.add(m);
            buckets.put(m, b);
        }
        rank(malls, buckets, 4);
        JsonArray list = new JsonArray();
        for (Mall m : malls) {
            long[] b = buckets.get(m);
            JsonObject o = new JsonObject();
            o.addProperty("rankNo", String.valueOf(list.size() + 1));
            o.addProperty("mallId", String.valueOf(m.id));
            o.addProperty("mallName", m.mallName);
            o.addProperty("arrearageTotal", wan(b[4]));
            o.addProperty("elseDay", wan(b[0]));
            o.addProperty("arrearage30Day", wan(b[1]));
            o.addProperty("arrearage30To60Day", wan(b[2]));
            o.addProperty("arrearage60Day", wan(b[3]));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("date", day.toString());
        d.add("arrearageList", list);
        return d;
    }

    JsonElement mallArrears(Req r) throws ApiError {
        Mall m = mall(r.get("mallId"));
        final LocalDate day = date(r.get("date"));
        List<Bill> bills = BackendData.arrears(m.contracts, BackendData.GROUPS[0], day);
        Collections.sort(bills, new Comparator<Bill>() {
            @Override
            public int compare(Bill a, Bill b) {
                int c = b.due.compareTo(a.due);
                c = c != 0 ? c : a.contract.no.compareTo(b.contract.no);
                return c != 0 ? c : Integer.compare(a.fee, b.fee);
            }
        });
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Bill b : bills) {
            long received = b.receivedAt(day);
            JsonObject o = new JsonObject();
            o.addProperty("mallId", String.valueOf(m.id));
            o.addProperty("mallName", m.mallName);
            o.addProperty("contNo", b.contract.no);
            o.addProperty("companyName", b.contract.company);
            o.addProperty("billId", b.contract.id + "-" + b.month.toString().replace("-", "") + "-" + (b.fee + 1));
            o.addProperty("feeType", BackendData.FEE_NAMES[b.fee]);
            o.addProperty("accountBegin", b.month.atDay(1).format(DOTS));
            o.addProperty("accountEnd", b.month.atEndOfMonth().format(DOTS));
            o.addProperty("raceDate", b.due.toString());
            o.addProperty("receivableMoney", yuan(b.receivable));
            o.addProperty("receivedMoney", yuan(received));
            o.addProperty("arrearageMoney", yuan(b.receivable - received));
            o.addProperty("lastPayDate", received > 0 ? b.payDate.toString() : "");
            o.addProperty("arrearageDays", String.valueOf(Math.max(0, b.daysOverdue(day))));
            rows.add(o);
        }
        int[] p = page(r.get("curPageIndex", "page"), r.get("pageLimit", "pageSize"), rows.size());
        JsonObject d = new JsonObject();
        d.addProperty("pages", String.valueOf(p[2]));
        d.addProperty("curPageIndex", String.valueOf(p[0]));
        d.addProperty("recordsNum", String.valueOf(rows.size()));
        d.add("arrearageList", slice(rows, p));
        return d;
    }

    // ---------------------------------------------------------------- project detail

    JsonElement projectHead(Req r) throws ApiError {
        Mall m = mall(r.get("mallId"));
        JsonObject d = header(Collections.singletonList(m)).getAsJsonObject();
        d.remove("projectCount");
        d.addProperty("mallId", m.id);
        d.addProperty("mallName", m.mallName);
        d.addProperty("shortName", m.shortName);
        return d;
    }

    JsonElement projectIncome(Req r) throws ApiError {
        return incomeCard(BackendData.contractsOf(mall(r.get("mallId"))), date(r.get("date")));
    }

    JsonElement projectArrears(Req r) throws ApiError {
        return arrearsCard(BackendData.contractsOf(mall(r.get("mallId"))), date(r.get("date")));
    }

    JsonElement projectDetail(Req r) throws ApiError {
        Mall m = mall(r.get("mallId"));
        String year = r.get("year");
        String mo = r.get("month");
        LocalDate day = date(year.isEmpty() ? r.get("date") : year + "-" + (mo.isEmpty() ? "12" : mo));
        YearMonth month = YearMonth.from(day);
        boolean full = day.equals(month.atEndOfMonth());

        JsonObject turnoverData = new JsonObject();
        long now = sales(m, month, day.getDayOfMonth());
        long lastYear = sales(m, month.minusYears(1), span(month.minusYears(1), day, full));
        long lastMonth = sales(m, month.minusMonths(1), span(month.minusMonths(1), day, full));
        turnoverData.addProperty("turnover", wan(now * 100));
        turnoverData.addProperty("sameBeforeRatio", growth(now, lastYear));
        turnoverData.addProperty("chainRatio", growth(now, lastMonth));

        JsonObject flow = new JsonObject();
        long people = footfall(m, month, day.getDayOfMonth());
        flow.addProperty("passengerFlow", String.valueOf(people));
        flow.addProperty("sameBeforeRatio", growth(people, footfall(m, month.minusYears(1), span(month.minusYears(1), day, full))) + "%");
        flow.addProperty("chainRatio", growth(people, footfall(m, month.minusMonths(1), span(month.minusMonths(1), day, full))) + "%");

        // Business formats (业态): leased area and this year's received income per layout.
        final Map<String, double[]> layouts = new LinkedHashMap<String, double[]>();
        YearMonth jan = YearMonth.of(day.getYear(), 1);
        long allIncome = 0;
        for (Contract c : m.contracts) {
            double[] v = layouts.get(c.layout);
            if (v == null) {
                layouts.put(c.layout, v = new double[2]);
            }
            long got = BackendData.income(Collections.singletonList(c), BackendData.GROUPS[0], jan, day)[1];
            v[0] += c.area;
            v[1] += got;
            allIncome += got;
        }
        List<String> names = new ArrayList<String>(layouts.keySet());
        Collections.sort(names, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Double.compare(layouts.get(b)[0], layouts.get(a)[0]);
            }
        });
        double allArea = m.leasedArea(0);
        JsonArray layoutData = new JsonArray();
        for (String name : names) {
            double[] v = layouts.get(name);
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            o.addProperty("area", plain(v[0]));
            o.addProperty("allArea", plain(allArea));
            o.addProperty("areaStr", plain(v[0]) + "㎡");
            o.addProperty("layoutPercent", rate(v[0], allArea));
            o.addProperty("income", wan((long) v[1]));
            o.addProperty("totalIncome", wan(allIncome));
            o.addProperty("incomeStr", wan((long) v[1]) + "万元");
            o.addProperty("incomePercent", rate(v[1], allIncome));
            layoutData.add(o);
        }

        JsonArray floors = new JsonArray();
        for (Floor f : m.floors()) {
            JsonObject o = new JsonObject();
            o.addProperty("floorId", f.id);
            o.addProperty("floorName", f.building.name);
            o.addProperty("floorNo", f.no);
            o.addProperty("area", plain(f.area));
            o.addProperty("openRate", rate(m.leasedArea(f.id), f.area));
            floors.add(o);
        }
        JsonObject floorData = new JsonObject();
        floorData.addProperty("openRateAll", rate(m.leasedArea(0), m.leasableArea()));
        floorData.add("floorList", floors);

        // Diversified operation (多元指标): columns fixed, temporary, propaganda, atm, others.
        String[] blocks = {"averageRent", "averageLeasePeriod", "monthCompletionRate", "yearCompletionRate"};
        JsonObject div = new JsonObject();
        for (String block : blocks) {
            div.add(block, new JsonObject());
        }
        for (int k = 0; k < BackendData.DIV_KINDS.length; k++) {
            String kind = BackendData.DIV_KINDS[k];
            double[] v = m.div == null ? null : m.div.get(kind);
            long monthDone = BackendData.divIncome(m, k, month, day.getDayOfMonth());
            long yearDone = monthDone;
            for (YearMonth x = jan; x.isBefore(month); x = x.plusMonths(1)) {
                yearDone += BackendData.divIncome(m, k, x, x.lengthOfMonth());
            }
            double target = v == null || !m.isOpen() ? 0 : v[3] * 100;
            div.getAsJsonObject(blocks[0]).addProperty(kind, v == null ? "0" : plain(v[1]));
            div.getAsJsonObject(blocks[1]).addProperty(kind, v == null ? "0" : plain(v[2]));
            div.getAsJsonObject(blocks[2]).addProperty(kind, rate(monthDone, target / 12));
            div.getAsJsonObject(blocks[3]).addProperty(kind, rate(yearDone, target));
        }

        JsonObject d = new JsonObject();
        d.addProperty("mallId", String.valueOf(m.id));
        d.addProperty("year", String.valueOf(month.getYear()));
        d.addProperty("month", String.format("%02d", month.getMonthValue()));
        d.add("turnoverData", turnoverData);
        d.add("passengerFlowData", flow);
        d.add("layoutData", layoutData);
        d.add("floorData", floorData);
        d.add("diversificationData", div);
        return d;
    }

    // ---------------------------------------------------------------- turnover entry

    JsonElement floorCenter(Req r) throws ApiError {
        Mall m = mall(r.get("bisProjectId", "mallId"));
        JsonArray buildings = new JsonArray();
        for (Building b : m.buildings) {
            JsonArray floors = new JsonArray();
            for (Floor f : b.floors) {
                JsonObject o = new JsonObject();
                o.addProperty("floorId", String.valueOf(f.id));
                o.addProperty("floorNo", f.no);
                o.addProperty("floorName", b.name);
                floors.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("buildingName", b.name);
            o.add("floorList", floors);
            buildings.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("mallId", String.valueOf(m.id));
        d.addProperty("mallName", m.mallName);
        d.add("buildingList", buildings);
        return d;
    }

    JsonElement turnoverList(Req r) throws ApiError {
        Mall m = mall(r.get("bisProjectId", "mallId"));
        LocalDate day = date(r.get("yearMonthDay", "date"));
        String floor = r.get("bisFloorId");
        String status = r.get("status");
        String keyword = r.get("selectName");
        try {
            keyword = URLDecoder.decode(keyword, "UTF-8").trim();
        } catch (Exception e) {
            // keep the text as it came
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Contract c : m.contracts) {
            if (!c.billed() || day.isBefore(c.startMonth.atDay(1))
                    || (!floor.isEmpty() && !floor.equals(String.valueOf(c.floor)))
                    || (!keyword.isEmpty() && !(c.shop + " " + c.company + " " + c.no + " " + c.units).toLowerCase().contains(keyword.toLowerCase()))) {
                continue;
            }
            String sale = sale(c, day);
            if (("1".equals(status) && sale == null) || ("0".equals(status) && sale != null)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("bisContId", String.valueOf(c.id));
            o.addProperty("bisContNo", c.no);
            o.addProperty("bisShopId", String.valueOf(c.shopId));
            o.addProperty("bisShopName", c.shop);
            o.addProperty("bisCompanyName", c.company);
            o.addProperty("bisStoreNos", c.units);
            o.addProperty("bisFloorId", String.valueOf(c.floor));
            o.addProperty("rentSqure", plain(c.area));
            o.addProperty("sale", sale == null ? "未填" : sale);
            rows.add(o);
        }
        int[] p = page(r.get("page", "curPageIndex"), r.get("pageLimit", "pageSize"), rows.size());
        JsonObject d = new JsonObject();
        d.addProperty("page", p[0]);
        d.addProperty("totalPage", p[2]);
        d.addProperty("total", rows.size());
        d.addProperty("yearMonthDay", day.toString());
        d.add("saleList", slice(rows, p));
        return d;
    }

    JsonElement saveTurnover(Req r) throws ApiError {
        Contract c = null;
        try {
            c = data.contract(Integer.parseInt(r.get("id", "bisContId")));
        } catch (NumberFormatException e) {
            // look it up by number below
        }
        for (Mall m : data.malls) {
            for (Contract x : m.contracts) {
                if (c == null && !r.get("contNo").isEmpty() && x.no.equals(r.get("contNo"))) {
                    c = x;
                }
            }
        }
        if (c == null) {
            throw new ApiError("1", "合同不存在");
        }
        String mallId = r.get("mallId", "bisProjectId");
        if (!mallId.isEmpty() && !mallId.equals(String.valueOf(c.mall.id))) {
            throw new ApiError("1", "合同不属于该项目");
        }
        if (!c.billed()) {
            throw new ApiError("1", "项目尚未开业，不能录入营业额");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(r.get("money"));
        } catch (NumberFormatException e) {
            throw new ApiError("1", "营业额必须是数字");
        }
        if (money.signum() < 0) {
            throw new ApiError("1", "营业额不能为负数");
        }
        LocalDate day = date(r.get("dayData", "yearMonthDay"));
        turnover.put(c.id + "|" + day, money);
        JsonObject d = new JsonObject();
        d.addProperty("id", String.valueOf(c.id));
        d.addProperty("contNo", c.no);
        d.addProperty("mallId", String.valueOf(c.mall.id));
        d.addProperty("dayData", day.toString());
        d.addProperty("money", money.toPlainString());
        return d;
    }

    // ---------------------------------------------------------------- shared pieces

    /** The user's malls (all when the user is missing or unknown), by buildingType and mallId. */
    private List<Mall> scope(Req r) {
        User u = data.user(r.get("userId", "uiid", "uid"));
        String type = r.get("buildingType");
        String mallId = r.get("mallId");
        List<Mall> out = new ArrayList<Mall>();
        for (Mall m : data.malls) {
            if ((u == null || u.malls.contains(m.id))
                    && (!("1".equals(type) || "2".equals(type)) || type.equals(String.valueOf(m.kindCode())))
                    && (mallId.isEmpty() || mallId.equals(String.valueOf(m.id)))) {
                out.add(m);
            }
        }
        return out;
    }

    private Mall mall(String id) throws ApiError {
        Mall m = data.mall(id);
        if (m == null) {
            throw new ApiError("1", "项目不存在：" + id);
        }
        return m;
    }

    private static List<Contract> contracts(List<Mall> malls) {
        return BackendData.contractsOf(malls);
    }

    private static JsonElement header(List<Mall> malls) {
        double leasable = 0;
        double leased = 0;
        int stores = 0;
        for (Mall m : malls) {
            leasable += m.leasableArea();
            leased += m.leasedArea(0);
            stores += m.stores();
        }
        JsonObject d = new JsonObject();
        d.addProperty("projectCount", String.valueOf(malls.size()));
        d.addProperty("businessArea", plain(leasable));
        d.addProperty("storeCount", String.valueOf(stores));
        d.addProperty("rentPercent", rate(leased, leasable));
        return d;
    }

    /** Received income per fee group this month, quarter and year (万元). */
    private static JsonElement incomeCard(List<Contract> contracts, LocalDate day) {
        YearMonth month = YearMonth.from(day);
        YearMonth quarter = YearMonth.of(day.getYear(), (day.getMonthValue() - 1) / 3 * 3 + 1);
        YearMonth year = YearMonth.of(day.getYear(), 1);
        String[] keys = {"totalIncome", "rentIncome", "managementIncome", "otherIncome"};
        JsonObject d = new JsonObject();
        for (int g = 0; g < keys.length; g++) {
            JsonObject o = new JsonObject();
            o.addProperty("feeType", BackendData.GROUP_NAMES[g]);
            o.addProperty("monthlyIncome", wan(BackendData.income(contracts, BackendData.GROUPS[g], month, day)[1]));
            o.addProperty("quarterlyIncome", wan(BackendData.income(contracts, BackendData.GROUPS[g], quarter, day)[1]));
            o.addProperty("annualIncome", wan(BackendData.income(contracts, BackendData.GROUPS[g], year, day)[1]));
            d.add(keys[g], o);
        }
        d.addProperty("incomeTotal", d.getAsJsonObject("totalIncome").get("annualIncome").getAsString());
        d.addProperty("date", day.toString());
        return d;
    }

    /** Arrears per fee group aged at day into ≤30 (and not yet due), 31–90, 91–365, >365 days (万元). */
    private static JsonElement arrearsCard(List<Contract> contracts, LocalDate day) {
        String[] keys = {"totalArrears", "rentArrears", "managementArrears", "otherArrears"};
        String[] buckets = {"arrears30Day", "arrears31To90Day", "arrears91To365Day", "arrears365Day"};
        JsonObject d = new JsonObject();
        for (int g = 0; g < keys.length; g++) {
            long[] b = new long[5];
            for (Bill bill : BackendData.arrears(contracts, BackendData.GROUPS[g], day)) {
                long owed = bill.receivable - bill.receivedAt(day);
                long days = bill.daysOverdue(day);
                b[days <= 30 ? 0 : days <= 90 ? 1 : days <= 365 ? 2 : 3] += owed;
                b[4] += owed;
            }
            JsonObject o = new JsonObject();
            o.addProperty("feeType", BackendData.GROUP_NAMES[g]);
            o.addProperty("feeArrearsTotal", wan(b[4]));
            for (int i = 0; i < buckets.length; i++) {
                o.addProperty(buckets[i], wan(b[i]));
            }
            d.add(keys[g], o);
        }
        d.addProperty("arrearsTotal", d.getAsJsonObject("totalArrears").get("feeArrearsTotal").getAsString());
        d.addProperty("date", day.toString());
        return d;
    }

    private static long owed(List<Bill> bills, LocalDate day) {
        long sum = 0;
        for (Bill b : bills) {
            sum += b.receivable - b.receivedAt(day);
        }
        return sum;
    }

    /** The sale shown for a contract and day: an entered one, else the POS one, else null (未填). */
    private String sale(Contract c, LocalDate day) {
        BigDecimal entered = turnover.get(c.id + "|" + day);
        if (entered != null) {
            return entered.toPlainString();
        }
        long pos = data.posSale(c, day);
        return pos < 0 ? null : String.valueOf(pos);
    }

    /** The mall's sales (yuan) over the first {@code days} days of a month. */
    private long sales(Mall m, YearMonth month, int days) {
        BigDecimal sum = BigDecimal.ZERO;
        for (int d = 1; d <= days; d++) {
            for (Contract c : m.contracts) {
                String s = sale(c, month.atDay(d));
                if (s != null) {
                    sum = sum.add(new BigDecimal(s));
                }
            }
        }
        return sum.setScale(0, RoundingMode.HALF_UP).longValue();
    }

    private long footfall(Mall m, YearMonth month, int days) {
        long sum = 0;
        for (int d = 1; d <= days; d++) {
            sum += data.footfall(m, month.atDay(d));
        }
        return sum;
    }

    /** Days of another month comparable with the first day.getDayOfMonth() days (all of it if full). */
    private static int span(YearMonth other, LocalDate day, boolean full) {
        return full ? other.lengthOfMonth() : Math.min(day.getDayOfMonth(), other.lengthOfMonth());
    }

    private static int group(String type) {
        return "2".equals(type) ? 2 : "3".equals(type) ? 3 : 1;
    }

    /**
     * The requested day: "" and unreadable text mean today; "yyyy-MM" means the month's last day
     * (today in the current month).
     */
    static LocalDate date(String text) {
        LocalDate today = LocalDate.now();
        Matcher m = DATE.matcher(text == null ? "" : text);
        if (!m.find()) {
            return today;
        }
        int y = Integer.parseInt(m.group(1));
        int mo = Integer.parseInt(m.group(2));
        if (mo < 1 || mo > 12) {
            return today;
        }
        YearMonth ym = YearMonth.of(y, mo);
        if (m.group(3) == null) {
            return ym.equals(YearMonth.from(today)) ? today : ym.atEndOfMonth();
        }
        return ym.atDay(Math.max(1, Math.min(Integer.parseInt(m.group(3)), ym.lengthOfMonth())));
    }

    /** {page served, first row, pages, page size}: 1-based pages of pageLimit rows (15 by default). */
    private static int[] page(String page, String limit, int rows) {
        int size = PAGE;
        int current = 1;
        try {
            size = Math.max(1, Integer.parseInt(limit));
        } catch (NumberFormatException e) {
            // default
        }
        try {
            current = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            // default
        }
        int pages = Math.max(1, (rows + size - 1) / size);
        return new int[]{current, (current - 1) * size, pages, size};
    }

    private static JsonArray slice(List<JsonObject> rows, int[] p) {
        JsonArray a = new JsonArray();
        for (int i = p[1]; i < Math.min(rows.size(), p[1] + p[3]); i++) {
            a.add(rows.get(i));
        }
        return a;
    }

    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    static String wan(long cents) {
        return BigDecimal.valueOf(cents, 6).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String rate(double part, double whole) {
        if (whole <= 0) {
            return "0.0";
        }
        return BigDecimal.valueOf(part * 100.0 / whole).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    private static String growth(long now, long before) {
        return before <= 0 ? "0.0" : rate(now - before, before);
    }

    static String plain(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Sorts the malls by figures.get(mall)[index], largest first, then by id. */
    private static void rank(List<Mall> malls, final Map<Mall, long[]> figures, final int index) {
        Collections.sort(malls, new Comparator<Mall>() {
            @Override
            public int compare(Mall a, Mall b) {
                int c = Long.compare(figures.get(b)[index], figures.get(a)[index]);
                return c != 0 ? c : Integer.compare(a.id, b.id);
            }
        });
    }

}
