package newsapi;

import com.dortevan.zawya.utils.Constants;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * A replacement for the news REST server the app reads, which cannot be reached here (the endpoints
 * of rest/services), on 127.0.0.1 under /zapi/. Every answer is computed from
 * newsapi/data.json: stories (newest first) filtered by pillar, subpillar, country, provider and
 * date; companies by page type and exchange; search by the words of story titles and company
 * names; market figures with their changes worked out from the last and previous values. A first
 * {@code lang=ar} picks the Arabic text where the data has a "..._ar" alternative; attribute values
 * carry both languages, the requested one first. Push registrations are kept in memory, and every
 * request received is recorded for tests.
 */
public class NewsApiServer {

    private static final String ROOT = "/zapi/";
    /**
     * The data names the house provider by this key; its display name comes from the app's
     * constant, which the story row checks for its badge.
     */
    private static final String HOUSE_PROVIDER_KEY = "house";
    private static final String LARGE_IMAGE_PATH = "/images/cia/large/";
    private static final DateTimeFormatter FILTER_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final int SEARCH_SECTION_SIZE = 3;

    private final ObjectMapper mapper = new ObjectMapper()
            .enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS)
            .configure(JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN, true);
    private final JsonNode data;
    private final List<JsonNode> stories = new ArrayList<>();
    private final List<JsonNode> companies = new ArrayList<>();
    private final HttpServer server;
    private final List<String> requests = new ArrayList<>();
    private final Map<String, JsonNode> devices = new LinkedHashMap<>();

    /**
     * Starts the server on the given port; args[0] is the port (0 picks a free one).
     */
    public static void main(String[] args) throws IOException {
        NewsApiServer server = start(Integer.parseInt(args[0]));
        System.out.println("News API serving at " + server.getBaseUrl());
    }

    /**
     * Starts a server on 127.0.0.1 at the given port, 0 for a free one. It runs until stop().
     */
    public static NewsApiServer start(int port) throws IOException {
        NewsApiServer newsApi = new NewsApiServer(port);
        newsApi.server.start();
        return newsApi;
    }

    private NewsApiServer(int port) throws IOException {
        try (InputStream in = NewsApiServer.class.getResourceAsStream("/newsapi/data.json")) {
            data = mapper.readTree(in);
        }
        data.get("stories").forEach(stories::add);
        stories.sort(Comparator.comparing((JsonNode s) -> s.get("time").asText()).reversed()
                .thenComparing(s -> s.get("id").asText()));
        data.get("companies").forEach(companies::add);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(ROOT, this::handle);
    }

    /**
     * The base URL to give the app, e.g. "http://127.0.0.1:8080/zapi/".
     */
    public String getBaseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + ROOT;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The requests received so far, oldest first, each as "METHOD /raw/path?raw-query", with
     * " " and the body appended for POSTs, e.g.
     * "GET /zapi/v1/story?limit=10&offset=0&country=AE%2CSA".
     */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    public synchronized void clearRequests() {
        requests.clear();
    }

    /**
     * The registered devices: endpointArn to the Device body it was registered with.
     */
    public synchronized Map<String, JsonNode> getDevices() {
        return new LinkedHashMap<>(devices);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        String body = readBody(exchange.getRequestBody());
        synchronized (this) {
            requests.add(method + " " + exchange.getRequestURI().getRawPath()
                    + (rawQuery != null ? "?" + rawQuery : "") + (body.isEmpty() ? "" : " " + body));
        }
        int status = 200;
        JsonNode reply;
        try {
            reply = route(method, exchange.getRequestURI().getPath().substring(ROOT.length()),
                    parseQuery(rawQuery), body);
        } catch (ApiError e) {
            status = e.status;
            reply = obj().put("errorCode", e.errorCode).put("userMessage", e.getMessage());
        }
        byte[] bytes = mapper.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonNode route(String method, String path, Map<String, List<String>> query, String body) {
        boolean ar = "ar".equals(first(query, "lang"));
        if (method.equals("GET")) {
            switch (path) {
                case "v1/story":
                    return storyList(query, ar);
                case "v1/story/filters":
                    return newsFilters(ar);
                case "v1/company":
                    return companyList(query, ar);
                case "v1/market/companies":
                    return marketCompanies(query, ar);
                case "v1/market/indices":
                    return marketData(ar);
                case "v1/market/commodities":
                    return marketCommodities(ar);
                case "v1/market/currencies":
                    return currencies();
                case "v1/search/":
                    return search(query, ar);
                default:
                    break;
            }
            if (path.startsWith("v1/story/") && path.indexOf('/', 9) < 0) {
                return storyDetail(path.substring(9), ar);
            }
            if (path.startsWith("v1/company/") && path.indexOf('/', 11) < 0) {
                return companyDetails(path.substring(11), ar);
            }
        } else if (method.equals("POST")) {
            switch (path) {
                case "v1/pushNotification/register/":
                    return register(readJson(body));
                case "v1/pushNotification/unregister/":
                    return unregister(readJson(body));
                default:
                    break;
            }
        }
        throw new ApiError(404, "NOT_FOUND", "No endpoint " + method + " " + ROOT + path);
    }

    // v1/story: filtered stories, newest first, one page.
    private JsonNode storyList(Map<String, List<String>> query, boolean ar) {
        String pillar = first(query, "pillar");
        String subpillar = first(query, "subpillar");
        String provider = first(query, "provider");
        Set<String> countries = commaSet(first(query, "country"));
        LocalDate from = filterDate(query, "fromDate");
        LocalDate to = filterDate(query, "toDate");
        List<JsonNode> matching = stories.stream().filter(s ->
                (isEmpty(pillar) || contains(s.get("pillars"), pillar))
                        && (isEmpty(subpillar) || contains(s.get("pillars"), subpillar))
                        && (countries.isEmpty() || countries.contains(s.get("country").asText()))
                        && (isEmpty(provider) || provider.equals(s.get("provider").asText()))
                        && (from == null || !day(s).isBefore(from))
                        && (to == null || !day(s).isAfter(to)))
                .collect(Collectors.toList());
        return array(page(matching, query), s -> story(s, ar, false));
    }

    // v1/story/{id}
    private JsonNode storyDetail(String id, boolean ar) {
        for (JsonNode s : stories) {
            if (s.get("id").asText().equals(id)) {
                return story(s, ar, true);
            }
        }
        throw new ApiError(404, "NOT_FOUND", "No story with id " + id);
    }

    // v1/story/filters: the countries and providers, each list led by its "All" entry (key "").
    private JsonNode newsFilters(boolean ar) {
        ObjectNode filters = obj();
        ArrayNode countries = filters.putArray("countries");
        data.get("countries").forEach(c -> countries.addObject()
                .put("key", c.get("key").asText()).put("value", text(c, "name", ar)));
        ArrayNode providers = filters.putArray("providers");
        data.get("providers").forEach(p -> providers.addObject()
                .put("key", p.get("key").asText()).put("value", providerName(p, ar)));
        return filters;
    }

    // v1/company: the companies of one page type, in data order.
    private JsonNode companyList(Map<String, List<String>> query, boolean ar) {
        String type = first(query, "type");
        List<JsonNode> matching = companies.stream()
                .filter(c -> isEmpty(type) || contains(c.get("types"), type))
                .collect(Collectors.toList());
        return array(page(matching, query), c -> company(c, ar));
    }

    // v1/company/{id}
    private JsonNode companyDetails(String id, boolean ar) {
        for (JsonNode c : companies) {
            if (c.get("id").asText().equals(id)) {
                return companyDetails(c, ar);
            }
        }
        throw new ApiError(404, "NOT_FOUND", "No company with id " + id);
    }

    // v1/market/companies: the companies listed on one exchange.
    private JsonNode marketCompanies(Map<String, List<String>> query, boolean ar) {
        String exchangeId = first(query, "exchangeId");
        BigDecimal exchange = isEmpty(exchangeId) ? null : number(exchangeId, "exchangeId");
        List<JsonNode> matching = companies.stream()
                .filter(c -> exchange == null || c.has("listing")
                        && c.get("listing").get("exchange").decimalValue().compareTo(exchange) == 0)
                .collect(Collectors.toList());
        return array(page(matching, query), c -> company(c, ar));
    }

    // v1/market/indices
    private JsonNode marketData(boolean ar) {
        ObjectNode marketData = obj();
        ArrayNode mena = marketData.putArray("menaIndices");
        ArrayNode international = marketData.putArray("internationalIndices");
        for (JsonNode index : data.get("indices")) {
            BigDecimal last = index.get("last").decimalValue();
            ObjectNode out = ("mena".equals(index.get("region").asText()) ? mena : international).addObject()
                    .put("name", text(index, "name", ar))
                    .put("exchangeId", index.get("exchangeId").intValue());
            putChange(out, last, index.get("prev").decimalValue(), 3);
            out.put("lastValue", last);
            if (index.has("volume")) {
                out.put("totalVolume", index.get("volume").decimalValue());
            }
            out.put("ytdChange", percent(last.subtract(index.get("yearOpen").decimalValue()),
                    index.get("yearOpen").decimalValue(), 3));
            out.put("tradeDate", millis(index.get("tradeDate")));
        }
        return marketData;
    }

    // v1/market/commodities
    private JsonNode marketCommodities(boolean ar) {
        ObjectNode commodities = obj();
        for (String group : Arrays.asList("energy", "grains", "metals")) {
            ArrayNode list = commodities.putArray(group);
            for (JsonNode c : data.get("commodities").get(group)) {
                BigDecimal last = c.get("last").decimalValue();
                ObjectNode out = list.addObject().put("name", text(c, "name", ar));
                putChange(out, last, c.get("prev").decimalValue(), 2);
                out.set("bid", c.get("bid"));
                out.set("ask", c.get("ask"));
                out.put("tradeDate", millis(c.get("tradeDate")));
                out.put("lastValue", last);
                out.set("expiryDate", c.get("expiryDate").isNull() ? c.get("expiryDate")
                        : out.numberNode(millis(c.get("expiryDate"))));
            }
        }
        return commodities;
    }

    // v1/market/currencies: the change is that of the mid rate against the previous one.
    private JsonNode currencies() {
        return array(toList(data.get("currencies")), c -> {
            BigDecimal bid = c.get("bid").decimalValue();
            BigDecimal ask = c.get("ask").decimalValue();
            BigDecimal mid = bid.add(ask).divide(BigDecimal.valueOf(2), 4, RoundingMode.HALF_UP);
            ObjectNode out = obj().put("name", c.get("name").asText());
            putChange(out, mid, c.get("prev").decimalValue(), 2);
            return out.put("bid", bid).put("ask", ask).put("tradeDate", millis(c.get("tradeDate")));
        });
    }

    // v1/search/: stories by title words, companies by name words (either language).
    private JsonNode search(Map<String, List<String>> query, boolean ar) {
        List<String> words = words(first(query, "q"));
        List<JsonNode> media = stories.stream().filter(s -> matches(words, s, "title"))
                .collect(Collectors.toList());
        List<JsonNode> found = companies.stream().filter(c -> matches(words, c, "name"))
                .collect(Collectors.toList());
        String entityType = first(query, "entityType");
        if ("media".equals(entityType)) {
            return array(page(media, query), s -> story(s, ar, false));
        } else if ("company".equals(entityType)) {
            return array(page(found, query), c -> company(c, ar));
        } else if ("mixed".equals(entityType)) {
            ObjectNode result = obj();
            result.set("companies", array(found.subList(0, Math.min(SEARCH_SECTION_SIZE, found.size())),
                    c -> company(c, ar)));
            result.put("companiesCount", found.size());
            result.set("media", array(media.subList(0, Math.min(SEARCH_SECTION_SIZE, media.size())),
                    s -> story(s, ar, false)));
            result.put("mediaCount", media.size());
            return result;
        }
        throw new ApiError(400, "BAD_REQUEST", "Unknown entityType " + entityType);
    }

    // v1/pushNotification/register/: keeps the device under an endpoint made from its token.
    private JsonNode register(JsonNode device) {
        String token = device.path("token").textValue();
        if (isEmpty(token)) {
            return obj().put("result", "FAILURE").put("errorCode", "INVALID_TOKEN")
                    .put("userMessage", "Device could not be registered")
                    .put("developerMessage", "token is missing").putNull("moreInfo");
        }
        String endpointArn = "endpoint-" + sha256(token).substring(0, 16);
        synchronized (this) {
            devices.put(endpointArn, device);
        }
        return obj().put("result", "SUCCESS").put("endpointArn", endpointArn);
    }

    // v1/pushNotification/unregister/: forgets the device saved under the endpoint.
    private JsonNode unregister(JsonNode device) {
        synchronized (this) {
            devices.remove(device.path("endpoint").asText());
        }
        return obj().put("result", "SUCCESS");
    }

    private ObjectNode story(JsonNode s, boolean ar, boolean detail) {
        ObjectNode out = obj().put("id", s.get("id").asText());
        out.set("titles", attributes(s, "title", ar));
        if (detail) {
            out.set("bodies", attributes(s, "body", ar));
            out.set("author", attributes(s, "author", ar));
        } else {
            out.put("description", text(s, "description", ar));
        }
        out.put("metaCategory", s.path("category").asText("DEFAULT"));
        if (s.has("image")) {
            String name = s.get("image").asText();
            out.putObject("image").put("name", name).put("imageUrl", LARGE_IMAGE_PATH + name);
        }
        if (s.has("fileName")) {
            out.set("fileName", attributes(s, "fileName", ar));
        }
        out.set("transmissionTime", attributes(s, "time", ar));
        String providerKey = s.get("provider").asText();
        out.putObject("provider").put("name", providerName(find(data.get("providers"), "key", providerKey), ar));
        ArrayNode subjects = out.putArray("subjects");
        for (JsonNode id : s.get("subjects")) {
            // The first subject is the primary one (order 1), the row's subtitle.
            int order = subjects.size() == 0 ? 1 : 2;
            subjects.addObject().put("id", id.asText())
                    .put("attribute", text(data.get("subjects").get(id.asText()), "name", ar))
                    .put("order", order).put("section", "news");
        }
        ArrayNode pillars = out.putArray("pillars");
        s.get("pillars").forEach(id -> pillars.addObject().put("id", id.asText()));
        if (!detail) {
            ArrayNode featureType = out.putArray("featureType");
            if (s.has("featureType")) {
                featureType.add(attribute(s.get("featureType").asText()));
            }
        }
        return out;
    }

    // A list item: primarySector without subSectors (strict Sector), contact with phones and emails.
    private ObjectNode company(JsonNode c, boolean ar) {
        ObjectNode out = companyHead(c, ar);
        JsonNode sector = data.get("sectors").get(c.get("sector").asText());
        out.putObject("primarySector").put("id", c.get("sector").asText())
                .set("name", attributes(sector, "name", ar));
        ObjectNode contact = out.putObject("primaryContact");
        contact.set("phones", attributeList(c.get("contact").get("phones")));
        contact.set("emails", attributeList(c.get("contact").get("emails")));
        return out;
    }

    private ObjectNode companyDetails(JsonNode c, boolean ar) {
        ObjectNode out = companyHead(c, ar);
        if (c.has("formerName")) {
            out.set("formerName", attributes(c, "formerName", ar));
        }
        out.set("lastUpdated", attributes(c, "lastUpdated", ar));
        ObjectNode sector = out.putObject("primarySector").put("id", c.get("sector").asText());
        sector.set("name", attributes(data.get("sectors").get(c.get("sector").asText()), "name", ar));
        ArrayNode subSectors = sector.putArray("subSectors");
        for (JsonNode id : c.get("subSectors")) {
            subSectors.addObject().put("id", id.asText())
                    .set("name", attributes(data.get("sectors").get(id.asText()), "name", ar));
        }

        JsonNode contact = c.get("contact");
        ObjectNode primaryContact = out.putObject("primaryContact");
        for (String part : Arrays.asList("building", "floor", "street", "area", "poBox")) {
            if (contact.has(part)) {
                primaryContact.set(part, attributes(contact, part, ar));
            }
        }
        primaryContact.putObject("city").put("name", text(contact, "city", ar));
        primaryContact.set("region", attributes(contact, "region", ar));
        primaryContact.set("country", attributes(country(c), "name", ar));
        for (String list : Arrays.asList("phones", "faxes", "websites", "emails")) {
            primaryContact.set(list, attributeList(contact.get(list)));
        }

        ArrayNode otherNames = out.putArray("otherNames");
        c.path("otherNames").forEach(n -> otherNames.addObject()
                .put("attribute", n.get("name").asText()).put("isActive", n.get("active").asBoolean()));
        out.set("employees", c.get("officers"));
        if (c.has("listing")) {
            JsonNode listing = c.get("listing");
            ObjectNode stock = out.putArray("stockListing").addObject().put("id", listing.get("id").asText());
            JsonNode index = find(data.get("indices"), "exchangeId", listing.get("exchange").asText());
            stock.putObject("exchange").put("id", listing.get("exchange").asText())
                    .set("name", attributes(index, "exchange", ar));
            for (String part : Arrays.asList("symbol", "currency", "stockType")) {
                stock.set(part, attribute(listing.get(part).asText()));
            }
        }
        if (c.has("trading")) {
            BigDecimal last = c.get("trading").get("last").decimalValue();
            BigDecimal previous = c.get("trading").get("prev").decimalValue();
            ObjectNode trading = out.putObject("tradingDetails");
            putChange(trading, last, previous, 2);
            trading.put("lastTrade", last).put("previousClose", previous);
        }
        return out;
    }

    private ObjectNode companyHead(JsonNode c, boolean ar) {
        ObjectNode out = obj().put("id", c.get("id").asText());
        out.set("name", attributes(c, "name", ar));
        out.put("ownership", c.get("ownership").asText());
        out.putObject("country").put("name", text(country(c), "name", ar));
        return out;
    }

    private JsonNode country(JsonNode company) {
        return find(data.get("countries"), "key", company.get("country").asText());
    }

    private String providerName(JsonNode provider, boolean ar) {
        if (HOUSE_PROVIDER_KEY.equals(provider.get("key").asText())) {
            String house = Constants.ZAWYA_PROVIDER;
            return house.substring(0, 1).toUpperCase(Locale.ROOT) + house.substring(1);
        }
        return text(provider, "name", ar);
    }

    /**
     * Puts pctChange (percent, rounded to the given scale) and netChange of last against previous.
     */
    private static void putChange(ObjectNode out, BigDecimal last, BigDecimal previous, int scale) {
        BigDecimal net = last.subtract(previous);
        out.put("pctChange", percent(net, previous, scale));
        out.put("netChange", net);
    }

    private static BigDecimal percent(BigDecimal part, BigDecimal whole, int scale) {
        return part.multiply(BigDecimal.valueOf(100)).divide(whole, scale, RoundingMode.HALF_UP);
    }

    /**
     * The field's text in the requested language: the "_ar" alternative for Arabic when present.
     */
    private static String text(JsonNode item, String field, boolean ar) {
        if (ar && item.has(field + "_ar")) {
            return item.get(field + "_ar").asText();
        }
        return item.path(field).textValue();
    }

    /**
     * The field as [{"attribute": requested language}, {"attribute": other language}], the second
     * only when the data has both.
     */
    private ArrayNode attributes(JsonNode item, String field, boolean ar) {
        ArrayNode list = mapper.createArrayNode();
        list.add(attribute(text(item, field, ar)));
        String other = text(item, field, !ar);
        if (item.has(field + "_ar") && !other.equals(list.get(0).get("attribute").asText())) {
            list.add(attribute(other));
        }
        return list;
    }

    private ArrayNode attributeList(JsonNode values) {
        return array(toList(values), v -> attribute(v.asText()));
    }

    private ObjectNode attribute(String text) {
        return obj().put("attribute", text);
    }

    private ObjectNode obj() {
        return mapper.createObjectNode();
    }

    private ArrayNode array(List<JsonNode> items, java.util.function.Function<JsonNode, JsonNode> toJson) {
        ArrayNode array = mapper.createArrayNode();
        items.forEach(item -> array.add(toJson.apply(item)));
        return array;
    }

    private static List<JsonNode> toList(JsonNode array) {
        List<JsonNode> list = new ArrayList<>();
        array.forEach(list::add);
        return list;
    }

    private static JsonNode find(JsonNode array, String field, String value) {
        for (JsonNode item : array) {
            if (item.get(field).asText().equals(value)) {
                return item;
            }
        }
        throw new IllegalStateException("data.json has no " + field + " " + value);
    }

    private static boolean contains(JsonNode array, String value) {
        for (JsonNode item : array) {
            if (item.asText().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Skips offset items and returns at most limit of the rest (all of them without a limit).
     */
    private static List<JsonNode> page(List<JsonNode> items, Map<String, List<String>> query) {
        int offset = count(query, "offset", 0);
        int limit = count(query, "limit", Integer.MAX_VALUE);
        int from = Math.min(offset, items.size());
        return items.subList(from, from + Math.min(limit, items.size() - from));
    }

    private static int count(Map<String, List<String>> query, String name, int absent) {
        String value = first(query, name);
        if (isEmpty(value)) {
            return absent;
        }
        BigDecimal number = number(value, name);
        if (number.signum() < 0 || number.scale() > 0) {
            throw new ApiError(400, "BAD_REQUEST", name + " must be a whole number >= 0");
        }
        return number.min(BigDecimal.valueOf(Integer.MAX_VALUE)).intValue();
    }

    private static BigDecimal number(String value, String name) {
        try {
            return new BigDecimal(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "BAD_REQUEST", name + " is not a number: " + value);
        }
    }

    private static LocalDate filterDate(Map<String, List<String>> query, String name) {
        String value = first(query, name);
        try {
            return isEmpty(value) ? null : LocalDate.parse(value, FILTER_DATE);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "BAD_REQUEST", name + " is not dd-MM-yyyy: " + value);
        }
    }

    /**
     * The story's day in UTC, the zone of its transmission time.
     */
    private static LocalDate day(JsonNode story) {
        return LocalDateTime.parse(story.get("time").asText()).toLocalDate();
    }

    private static long millis(JsonNode utcDateTime) {
        return LocalDateTime.parse(utcDateTime.asText()).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    private static Set<String> commaSet(String value) {
        Set<String> set = new HashSet<>();
        if (value != null) {
            for (String part : value.split(",")) {
                if (!part.isEmpty()) {
                    set.add(part);
                }
            }
        }
        return set;
    }

    /**
     * True when every query word starts a word of the item's field, in English or Arabic. A query
     * without words matches nothing.
     */
    private static boolean matches(List<String> queryWords, JsonNode item, String field) {
        List<String> itemWords = words(item.get(field).asText() + " " + item.path(field + "_ar").asText());
        Predicate<String> found = q -> itemWords.stream().anyMatch(w -> w.startsWith(q));
        return !queryWords.isEmpty() && queryWords.stream().allMatch(found);
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        if (text != null) {
            for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        }
        return words;
    }

    private static String first(Map<String, List<String>> query, String name) {
        List<String> values = query.get(name);
        return values != null ? values.get(0) : null;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, List<String>> parseQuery(String rawQuery) throws IOException {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
                String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
                query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
        return query;
    }

    private JsonNode readJson(String body) {
        try {
            return mapper.readTree(body);
        } catch (IOException e) {
            throw new ApiError(400, "BAD_REQUEST", "The body is not JSON");
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An answer with a ServerError body: {"errorCode": ..., "userMessage": ...}.
     */
    private static class ApiError extends RuntimeException {
        final int status;
        final String errorCode;

        ApiError(int status, String errorCode, String userMessage) {
            super(userMessage);
            this.status = status;
            this.errorCode = errorCode;
        }
    }
}
